/*
 * Fills and clears the three image fields of a MeasureScaleView by resource id, following the same
 * lookup and clearing pattern as the other binding class.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class MeasureScaleView_ViewBinding implements Unbinder {
    private MeasureScaleView target;

    @UiThread
    public MeasureScaleView_ViewBinding(MeasureScaleView target) {
        // With a single argument the view itself is searched, since MeasureScaleView inflates its
        // layout into itself.
        this(target, target);
    }

    @UiThread
    public MeasureScaleView_ViewBinding(MeasureScaleView target, View source) {
        this.target = target;

        target.imgScale = Utils.findRequiredViewAsType(source, R.id.img_scale, "field 'imgScale'", ImageView.class);
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    }

    /**
     * Throws on a second call. Otherwise it clears the target link first, then the three fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeasureScaleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgScale = null;
        target.imgLeft = null;
        target.imgRight = null;
    }
}
