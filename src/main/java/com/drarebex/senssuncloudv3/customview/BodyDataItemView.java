/*
 * Displays one body-measurement row with a name, a value and unit, a status badge, a range bar and
 * an expandable description. The constructors read XML attributes into fields, and updateUI copies
 * those fields into the bound child views. Each setter updates both a field and its view.
 * setExpandableData fills the status, badge and range bar and chooses the description by metric
 * mode, using the current user's sex and age for some ranges. setZero hides the value, state badge
 * and arrow and disables the expandable layout, and updateUI honors the same flag afterwards.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.ui.adapter.ExpandableAdapter;
import com.cynorel.movinglife.view.ExpandableLayout;
import com.drarebex.senssuncloudv2.widget.RangeView;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.util.LOG;

import java.text.MessageFormat;

import com.cynorel.movinglife.view.FontNumTextView;
public class BodyDataItemView extends LinearLayout {

    private static final String TAG = "BodyDataItemView";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_value_left)
    FontNumTextView tvValueLeft;
    @BindView(R.id.tv_value_right)
    WeightTextView tvValueRight;
    @BindView(R.id.range)
    RangeView range;
    @BindView(R.id.expandInfo)
    TextView expandInfo;
    @BindView(R.id.statusInfo)
    TextView statusInfo;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.expandableLayout)
    ExpandableLayout expandableLayout;

    /**
     * Holds the root returned by inflate, which is this view itself because the layout is inflated
     * into it.
     */
    private View view;
    private String name;
    private String leftValue = "";
    private String rightValue = "";
    private boolean stateVisible;
    private boolean rangeVisible;
    /**
     * Starts as the description from attribute index 0, and setExpandableData later overwrites the
     * text shown from it.
     */
    private String expand_Info;

    ExpandableAdapter.ExpandableData expandableData;

    /**
     * Set only by setZero and read by updateUI, so a later updateUI keeps the values hidden.
     */
    boolean isZero;

    private CountMetricalData.Mode mode;


    /**
     * With no attributes, name and expand_Info are null, both values stay "", and stateVisible and
     * rangeVisible stay false, so the badge and range bar start hidden.
     */
    public BodyDataItemView(Context context) {
        super(context);
        init();
    }

    public BodyDataItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices: 2 is the name, 1 the left value, 4 the right value, 5 state
        // visibility (default true), 3 range visibility (default true) and 0 the description.
        // getString returns null for an absent attribute, which replaces the "" defaults.
        TypedArray attributes = context.obtainStyledAttributes(attrs, com.cynorel.movinglife.R.styleable.BodyDataItemView);
        name = attributes.getString(2);
        leftValue = attributes.getString(1);
        rightValue = attributes.getString(4);
        stateVisible = attributes.getBoolean(5, true);
        rangeVisible = attributes.getBoolean(3, true);
        expand_Info = attributes.getString(0);
        attributes.recycle();
        init();
    }

    public BodyDataItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, com.cynorel.movinglife.R.styleable.BodyDataItemView);
        name = attributes.getString(2);
        leftValue = attributes.getString(1);
        rightValue = attributes.getString(4);
        stateVisible = attributes.getBoolean(5, true);
        rangeVisible = attributes.getBoolean(3, true);
        expand_Info = attributes.getString(0);
        attributes.recycle();
        init();
    }


    /**
     * Binding must come before updateUI, which touches the bound views, and init runs last in each
     * constructor so that the attribute fields are already set.
     */
    void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.bodydataitem, this);
        ButterKnife.bind(this, view);
        updateUI();
    }

    /**
     * The isZero block runs last so it overrides the earlier visibility; with stateVisible true
     * and isZero true, tvState ends up INVISIBLE. This method leaves imgRight and expandableLayout
     * alone, unlike setZero.
     */
    public void updateUI() {
        tvState.setVisibility(stateVisible ? VISIBLE : GONE);
        range.setVisibility(rangeVisible ? VISIBLE : GONE);
        tvName.setText(name);
        tvValueLeft.setText(leftValue);
        // Without the attribute tvValueRight keeps its own text until setRightValue.
        if (rightValue != null) tvValueRight.setText(rightValue);
        expandInfo.setText(expand_Info);
        if (isZero) {
            tvState.setVisibility(INVISIBLE);
            tvValueLeft.setVisibility(INVISIBLE);
            tvValueRight.setVisibility(INVISIBLE);
        }
    }


    public void setName(String name) {
        this.name = name;
        tvName.setText(name);
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
        tvValueLeft.setText(leftValue);
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
        tvValueRight.setText(rightValue);
    }

    /**
     * GONE also removes the space the view takes, and no method here makes tvValueRight visible
     * again.
     */
    public void setRightHide() {
        this.tvValueRight.setVisibility(GONE);
    }

    /** Marks the left value as out of range (red). */
    public void setRed() {
        // No method here resets this color.
        this.tvValueLeft.setTextColor(android.graphics.Color.RED);
    }

    public void setLeftHide() {
        this.tvValueLeft.setVisibility(GONE);
    }

    public void setStateVisible(boolean stateVisible) {
        this.stateVisible = stateVisible;
        tvState.setVisibility(stateVisible ? VISIBLE : GONE);
    }

    public void setRangeVisible(boolean rangeVisible) {
        this.rangeVisible = rangeVisible;
        range.setVisibility(rangeVisible ? VISIBLE : GONE);
    }

    public void setMode(CountMetricalData.Mode mode) {
        this.mode = mode;
    }

    public void setExpandableData(ExpandableAdapter.ExpandableData expandableData) {
        // Serializes the whole data object to JSON with Gson on every call just for the debug log.
        LOG.d(TAG, "setExpandableData: " + new Gson().toJson(expandableData));
        this.expandableData = expandableData;
        statusInfo.setVisibility(VISIBLE);
        statusInfo.setText(expandableData.getStatusInfo());
        tvState.setBackground(ContextCompat.getDrawable(getContext(), expandableData.getResultStatus().BackgroundRes()));
        tvState.setText(expandableData.getResultStatus().Value());
        // The range bar takes the mode, the point value converted with Float.valueOf, and the list
        // of ranges.
        range.SetInfo(expandableData.getMode(), Float.valueOf(expandableData.getPointNum()), expandableData.getRanges());
        // Modes not listed leave expandInfo with its previous text; switching on a null mode
        // throws a NullPointerException.
        switch (expandableData.getMode()) {
            case WEIGHT:
                expandInfo.setText(R.string.bodyMassDesc);
                break;
            case BMI:
                expandInfo.setText(R.string.bodyMassIndexDesc);
                break;
            case FAT:
            case FATWEIGHT:
                // FAT and FATWEIGHT share one description, filled with a range chosen by sex and
                // age. For example, sex 2 at age 35 gets "20-27%", and sex 1 at age 30 gets
                // "14-20%". A sex value other than 1 or 2 leaves expandInfo unchanged, and with no
                // current user the range is "14-33%".
                UserVo user = MyApp.getCurrentUser(getContext());
                if (user != null) {

                    int age = user.getDistanceAge();
                    // sex: 1 = male, 2 = female
                    switch (user.getSex()) {
                        case 1:
                            String info = MessageFormat.format(getContext().getString(R.string.bodyFatDesc), age
                                    <= 30 ? "14-20%" : "17-24%");
                            expandInfo.setText(info);
                            break;
                        case 2:
                            String info_ = MessageFormat.format(getContext().getString(R.string.bodyFatDesc), age
                                    <= 30 ? "17-24%" : "20-27%");
                            expandInfo.setText(info_);
                            break;

                    }
                } else {
                    String info = MessageFormat.format(getContext().getString(R.string.bodyFatDesc), "14-33%");
                    expandInfo.setText(info);
                }
                break;
            case SUBFAT:
                expandInfo.setText(R.string.bodySubcutaneousFatDesc);
                break;
            case MUSCLE:
                // Sex 2 gets "69-78%", while every other value, including an unknown one, gets
                // "73-81%"; with no current user the range is "20-40%".
                UserVo user1 = MyApp.getCurrentUser(getContext());
                if (user1 != null) {
                    String info_ = MessageFormat.format(getContext().getString(R.string.bodyMuscleDesc), user1.getSex() == 2 ?
                            "69-78%" : "73-81%");
                    expandInfo.setText(info_);
                } else {

                    String info = MessageFormat.format(getContext().getString(R.string.bodyMuscleDesc), "20-40%");
                    expandInfo.setText(info);

                }
                break;
            case MUSCLEWEIGHT:
                expandInfo.setText(R.string.MuscleWeightInfo);
                break;
            case BONEMUSCLE:
                expandInfo.setText(R.string.bodyBoneMuscleDesc);
                break;
            // Sex 2 gets "50-69.5%", while any other value gets "55-69.5%"; with no current user
            // the range is "50-70%".
            case MOISTURE:
                //水分
                UserVo user_ = MyApp.getCurrentUser(getContext());
                if (user_ != null) {
                    String info__ = MessageFormat.format(getContext().getString(R.string.bodyMoistureDesc), user_.getSex() == 2 ?
                            "50-69.5%" : "55-69.5%");
                    expandInfo.setText(info__);
                } else {
                    String info_ = MessageFormat.format(getContext().getString(R.string.bodyMoistureDesc), "50-70%");
                    expandInfo.setText(info_);
                }
                break;
            case BONEWEIGHT:
                expandInfo.setText(R.string.bodyBoneDesc);
                break;
            case VISCERALFAT:
                expandInfo.setText(R.string.bodyVisceralFatDesc);
                break;
            case PROTEIN:
                expandInfo.setText(R.string.bodyProteinDesc);
                break;
            case BMR:
                expandInfo.setText(R.string.bodyBMRDesc);
                break;
            case AMR:
                expandInfo.setText(R.string.bodyAMRDesc);
                break;
            case LEAN_BODY_MASS:
                //瘦体重
                expandInfo.setText(R.string.leanBodyMassDesc);
                break;
        }
    }

    /**
     * Passing false only clears the flag and does not make any hidden view visible again.
     */
    public void setZero(boolean bool) {
        isZero = bool;
        if (isZero) {
            tvState.setVisibility(INVISIBLE);
            tvValueLeft.setVisibility(INVISIBLE);
            tvValueRight.setVisibility(INVISIBLE);
            imgRight.setVisibility(INVISIBLE);
            // Disabling the layout goes with hiding imgRight, so a zero row offers no expansion.
            expandableLayout.setEnabled(false);
        }
    }

    public void setUnit(String unit) {
        // Passes the unit and the isWeight flag (in isWeight below) to the WeightTextView, so
        // tvValueRight has to be bound as that type.
        tvValueRight.setUnit(unit);
    }

    public void isWeight(boolean isWeight) {
        tvValueRight.setWeight(isWeight);
    }
}
