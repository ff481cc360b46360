/*
 * A compound view that shows one of two states: a camera placeholder that invites the user to add
 * an image, or a preview of the chosen image with a delete button. Inflating the layout into
 * itself wires both tap targets to one shared click handler. That handler forwards each tap to
 * whichever listener the host has set. The host switches between the two states with setImageShown
 * and loads the picture through getFeedbackImage.
 */
package com.cynorel.movinglife.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynorel.movinglife.R;

public class FeedbackImage extends LinearLayout {
    private View.OnClickListener cameraListener;
    private View.OnClickListener deleteListener;
    private ImageView feedbackImage;
    private View deleteButton;
    private View cameraLayout;
    private View previewLayout;
    private TextView cameraIndexText;
    private boolean imageShown;

    public FeedbackImage(Context context) {
        super(context);
        initView(context);
    }

    public FeedbackImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedbackImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor ends here. The field initializer for clickListener has already run by
     * then, so both views get a non-null handler. The view always starts in the camera state.
     */
    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.feedback_image, this);
        deleteButton = root.findViewById(R.id.feedback_delete);
        cameraLayout = root.findViewById(R.id.feedback_camera_layout);
        previewLayout = root.findViewById(R.id.feedback_preview);
        cameraIndexText = root.findViewById(R.id.feedback_camera_index);
        feedbackImage = root.findViewById(R.id.feedback_image);
        deleteButton.setOnClickListener(clickListener);
        cameraLayout.setOnClickListener(clickListener);
        cameraLayout.setVisibility(View.VISIBLE);
        previewLayout.setVisibility(View.GONE);
    }

    /**
     * Passes FeedbackImage.this to the host listener rather than the tapped child. This lets one
     * listener shared by several instances tell which one was tapped. A tap is ignored when no
     * listener is set.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e("TAG", "---------onClick:"+v);
            switch (v.getId()) {
                case R.id.feedback_delete:
                    Log.e("TAG", "---------onClick,feedback_delete");
                    if (deleteListener!=null){
                        deleteListener.onClick(FeedbackImage.this);
                    }
                    break;
                case R.id.feedback_camera_layout:
                    Log.e("TAG", "---------onClick,feedback_camera_layout");
                    if (cameraListener!=null){
                        cameraListener.onClick(FeedbackImage.this);
                    }
                    break;
            }
        }
    };

    /**
     * True hides the camera placeholder and shows the preview; false does the reverse.
     */
    public void setImageShown(boolean imageShown) {
        this.imageShown = imageShown;
        if (imageShown){
            cameraLayout.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
        }else{
            cameraLayout.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.GONE);
        }
    }

    public ImageView getFeedbackImage() {
        return feedbackImage;
    }

    public void setCameraListener(OnClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setDeleteListener(OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setFeedbackCameraIndex(String index){
        cameraIndexText.setText(index);
    }
}
