/*
 * A LinearLayout row that shows one body measurement: a name, left and right values, a status
 * label, a range bar and an expandable explanation. Initial text, visibility flags and an image
 * come from XML attributes, are kept in fields, and refresh() copies those fields onto the views
 * bound by ButterKnife. setExpandableData fills the status, range and explanation from a
 * MetricalResult, picking the explanation text by the result's mode and, for some modes, by the
 * current user's sex and age. The zero flag hides the values and the status label.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.utils.CountMetricalData;
import com.cynorel.movinglife.ui.utils.UserHelper;
import com.drarebex.user.db.model.SUserInfo;

import java.text.MessageFormat;

import app.metrics.MetricalResult;
import app.user2.UserManager;

public class BodyDataItemView extends LinearLayout {

    @BindView(R.id.tv_name)
    TextView                            tvName;
    @BindView(R.id.tv_value_left)
    TextView                            tvValueLeft;
    @BindView(R.id.tv_value_right)
    TextView                            tvValueRight;
    @BindView(R.id.range)
    RangeView                           range;
    @BindView(R.id.expand_info)
    TextView                            expandInfo;
    @BindView(R.id.status_info)
    TextView                            statusInfo;
    @BindView(R.id.tv_state)
    TextView                            tvState;
    @BindView(R.id.img_right)
    ImageView                           imgRight;
    @BindView(R.id.expandable_layout)
    ExpandableLayout                    expandableLayout;
    @BindView(R.id.head_view)
    View                                headView;
    @BindView(R.id.item_image_view)
    ImageView                           itemImageView;

    /**
     * When true, refresh and setZero hide the state label and both values whatever the visibility
     * flags say.
     */
    boolean                             zero;

    private CountMetricalData.Mode mode;

    /**
     * These defaults are overwritten in initAttrs by TypedArray.getString, which gives null when
     * the attribute is absent.
     */
    private String                      leftValue  = "";
    private String                      rightValue = "";

    private String                      name;
    private String                      expandInfoText;
    private MetricalResult              expandableData;
    private boolean                     stateVisible;
    private boolean                     rangeVisible;
    private View                        view;
    private Drawable image;

    public BodyDataItemView(Context context) {
        super(context);
        initAttrs(null);
    }

    public BodyDataItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public BodyDataItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Resolves text through BaseActivity, so the view must be created with a BaseActivity as its
     * context or the cast throws ClassCastException.
     */
    protected String getString(int resId) {
        return ((BaseActivity) getContext()).getResourceText(resId);
    }

    /**
     * Attributes are read by index into the BodyDataItemView styleable; with null attrs, as from
     * the one-argument constructor, the strings and image come back null and both visibility flags
     * default to true.
     */
    void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BodyDataItemView);
        name = typedArray.getString(2);
        leftValue = typedArray.getString(1);
        rightValue = typedArray.getString(4);
        stateVisible = typedArray.getBoolean(6, true);
        rangeVisible = typedArray.getBoolean(3, true);
        expandInfoText = typedArray.getString(0);
        image = typedArray.getDrawable(5);
        // The array is recycled before inflating; refresh runs last because it writes to the views
        // that ButterKnife.bind has just assigned.
        typedArray.recycle();

        view = LayoutInflater.from(getContext()).inflate(2131558496, this);

        ButterKnife.bind(this, view);
        refresh();
    }

    public void setHighlight(boolean highlight) {
    }

    /**
     * No method in this class sets the left value visible again.
     */
    public void hideLeftValue() {
        tvValueLeft.setVisibility(GONE);
    }

    public void hideRightValue() {
        tvValueRight.setVisibility(GONE);
    }

    public void resetValueColor() {
        tvValueRight.setTextColor(ContextCompat.getColor(getContext(), 2131100595));
        tvValueLeft.setTextColor(ContextCompat.getColor(getContext(), 2131100595));
    }

    /**
     * Reapplies the stored fields to the views.
     */
    public void refresh() {
        // The zero check comes after the visibility flags so that it overrides them; imgRight,
        // statusInfo and the range data are not touched here.
        int blackColor = ((BaseActivity) getContext()).getResourceDimension(2131099752);
        tvValueLeft.setTextColor(blackColor);
        tvValueRight.setTextColor(blackColor);
        tvState.setVisibility(stateVisible ? VISIBLE : GONE);
        range.setVisibility(rangeVisible ? VISIBLE : GONE);
        tvName.setText(name);
        tvValueLeft.setText(leftValue);
        tvValueRight.setText(rightValue);
        expandInfo.setText(expandInfoText);
        if (zero) {
            tvState.setVisibility(GONE);
            tvValueLeft.setVisibility(GONE);
            tvValueRight.setVisibility(GONE);
        }

        setImage(image);
    }

    @Override
    public void setBackgroundColor(int color) {
        expandableLayout.setBackgroundColor(color);
    }

    public void setClick(boolean isClick) {
        expandableLayout.setIsClick(isClick);
    }

    public void setExpand(boolean isExpand) {
        if (isExpand) {
            expandableLayout.expand();
        } else {
            expandableLayout.collapse();

        }
    }

    public void setExpandInfo(String expandInfo) {
        // Writes only the view, not expandInfoText, so the next refresh restores the attribute
        // text.
        this.expandInfo.setText(expandInfo);
    }

    /**
     * item must be non-null, and its name must parse with Float.valueOf, which throws
     * NumberFormatException otherwise.
     */
    public void setExpandableData(MetricalResult item) {

        this.expandableData = item;

        String message = expandableData.getMessage();
        // A null or empty message hides the status line rather than showing blank text.
        if (TextUtils.isEmpty(message)) {
            statusInfo.setVisibility(GONE);
        } else {
            statusInfo.setVisibility(VISIBLE);
            statusInfo.setText(message);
        }

        // The status supplies both the label's background drawable and its text resource.
        tvState.setBackground(ContextCompat.getDrawable(getContext(), item.getStatus().getBackgroundRes()));
        tvState.setText(getString(item.getStatus().getTextRes()));

        range.setResultStatus(item.getStatus());
        range.setData(item.getMode(), Float.valueOf(item.getName()), item.getValues());
        // A null current user selects the generic ranges in the FAT, MUSCLE and MOISTURE branches.
        SUserInfo          userInfo = UserManager.getInstance().getNetworkApi().getCurrentUser();
        switch (item.getMode()) {
            case WEIGHT:
                expandInfo.setText(getString(2131886308));
                break;
            case BMI:
                expandInfo.setText(getString(2131886314));
                break;

            case FAT:
            case FAT5:
            case FATWEIGHT:
                // Example: a user with sex 2 aged 35 gets "20-27%" formatted into the fat text;
                // sex 1 aged 30 gets "14-20%".
                String tip = "14-33%";
                if (userInfo != null) {
                    int age = UserHelper.getAge(userInfo.getBirthday());
                    switch (userInfo.getSex()) {
                        case 1:
                            tip = age <= 30 ? "14-20%" : "17-24%";
                            expandInfo.setText(MessageFormat.format(getString(2131886264), tip));
                            break;
                        case 2:
                            tip = age <= 30 ? "17-24%" : "20-27%";
                            expandInfo.setText(MessageFormat.format(getString(2131886264), tip));
                            break;
                        // Sex 3, and any value with no case, leaves expandInfo holding whatever
                        // text it had before.
                        case 3:
                            break;
                    }

                } else {
                    expandInfo.setText(MessageFormat.format(getString(2131886264),
                                                            tip));
                }
                break;
            case SUBFAT:
            case SUBFATWEIGHT:
                expandInfo.setText(getString(2131886368));
                break;
            case MUSCLE:
                if (userInfo != null) {
                    // Sex 2 selects the first range; every other value, including 3, selects the
                    // second.
                    expandInfo.setText(MessageFormat.format(getString(2131886329),
                                                            userInfo.getSex() == 2 ? "69-78%" : "73-81%"));
                } else {
                    expandInfo.setText(MessageFormat.format(getString(2131886329),
                                                            "20-40%"));
                }
                break;
            case MUSCLEWEIGHT:
                expandInfo.setText(getString(2131886098));
                break;
            case BONE:
            case BONEWEIGHT:
                expandInfo.setText(getString(2131886248));
                break;
            case MOISTURE:
                if (userInfo != null) {
                    expandInfo.setText(MessageFormat.format(getString(2131886322),
                                                            userInfo.getSex() == 2 ? "50-69.5%" : "55-69.5%"));
                } else {
                    expandInfo.setText(MessageFormat.format(getString(2131886322),
                                                            "50-70%"));
                }
                break;
            case BONEMUSCLE:
                expandInfo.setText(getString(2131886254));
                break;
            case VISCERALFAT:
                expandInfo.setText(getString(2131886377));
                break;
            case PROTEIN:
                expandInfo.setText(getString(2131886348));
                break;
            case BMR:
                expandInfo.setText(getString(2131886242));
                break;
            case AMR:
                expandInfo.setText(getString(2131886235));
                break;
            case LEAN_BODY_MASS:
                expandInfo.setText(getString(2131886922));
                break;
            case BONE_SALT:
                expandInfo.setText(getString(2131886386));
                break;
            case MUSCLE_STORAGE_LEVEL:
                expandInfo.setText(getString(2131887095));
                break;
            case CI:
                expandInfo.setText(getString(2131887090));
                break;
            // Modes with no case keep the expandInfo text already set.
            default:
                break;
        }
    }

    /**
     * Mutates the existing layout params in place without requesting a layout, so the new height
     * appears on the next layout pass.
     */
    public void setHeadViewHeight(int distanceY) {
        headView.getLayoutParams().height = distanceY;
    }

    public void setHeadVisible(int visible) {
        headView.setVisibility(visible);
    }

    /**
     * A null drawable hides the image view instead of clearing it.
     */
    public void setImage(Drawable drawable) {
        if (drawable != null) {
            itemImageView.setVisibility(VISIBLE);
            itemImageView.setImageDrawable(drawable);
        } else {
            itemImageView.setVisibility(GONE);
        }
    }

    /**
     * Updates the stored field too, so a later refresh keeps this value; setName and setRightValue
     * do the same.
     */
    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
        tvValueLeft.setText(leftValue);
    }

    public void setMode(CountMetricalData.Mode mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
        tvName.setText(name);
    }

    public void setRangeTextColor(int color) {
        range.setTextColor(color);
    }

    /**
     * The flag is stored as well, so refresh reapplies it.
     */
    public void setRangeVisible(boolean visible) {
        this.rangeVisible = visible;
        range.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
        tvValueRight.setText(rightValue);
    }

    /**
     * Besides the state label this toggles imgRight, and it disables clicks on the expandable
     * layout for either value of visible.
     */
    public void setStateVisible(boolean visible) {
        this.stateVisible = visible;
        tvState.setVisibility(visible ? VISIBLE : GONE);
        imgRight.setVisibility(visible ? VISIBLE : GONE);

        expandableLayout.setIsClick(false);
    }

    public void setUnit(String unit) {

    }

    /**
     * Like setUnit: this item shows no unit text of its own, so there is nothing to hide.
     */
    public void setUnitVisible(boolean visible) {
    }

    /**
     * Passing false only clears the flag: refresh then shows the state label again if stateVisible
     * is set, but nothing here makes the values or imgRight visible or re-enables the layout.
     */
    public void setZero(boolean zero) {
        this.zero = zero;
        if (zero) {
            tvState.setVisibility(GONE);
            tvValueLeft.setVisibility(GONE);
            tvValueRight.setVisibility(GONE);
            imgRight.setVisibility(GONE);
            expandableLayout.setEnabled(false);
        }
    }

}
