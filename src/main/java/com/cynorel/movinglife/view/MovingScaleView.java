/*
 * Shows one scale record on the dashboard: weight, BMI and fat with status labels, the change
 * since a previous record, the gap to the target weight, an expandable range panel for one chosen
 * metric, a pregnancy-mode switch and an unclaimed-weight badge. Records enter through setRecords
 * or setScaleRecord, which store them, call updateView to fill in the text, and call refresh to
 * update the badge and the switch. During a measurement, startMeasuring clears the screen and
 * spins the circle, updateView draws nothing while it spins, and stopMeasuring redraws the stored
 * record. The shared currentMode field decides which metric's panel and arrow are shown, and null
 * means the panel is collapsed.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.home.DashboardFragment;
import com.cynorel.movinglife.ui.utils.CountMetricalData;
import com.cynorel.movinglife.ui.utils.DateUtils;
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils;
import com.cynorel.movinglife.ui.utils.SStatisticsManage;
import com.cynorel.movinglife.ui.utils.DrawableFactory;
import com.cynorel.movinglife.ui.utils.UiConfigPrefs;
import com.cynorel.movinglife.ui.utils.UserHelper;
import com.cynorel.movinglife.ui.utils.WeightConverter;
import com.cynorel.movinglife.ui.utils.ActivityNavigator;
import com.cynorel.movinglife.view.dailog.MessageDialog;
import com.drarebex.device.setting.cfg.SGravidModeCfg;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.utils.SWeightUnitTransform;

import java.text.MessageFormat;
import java.util.List;

import app.util2.DensityUtils;
import app.util2.CameraFileHelper;
import app.util2.FormatConfig;
import app.util2.UnitFormatter;

import app.device.setting.DeviceSettingManager;

import app.user2.UserManager;

import app.weight.WeightManager;

import app.device.api.CompletionCallback;

import app.metrics.MetricalResult;

public class MovingScaleView extends LinearLayout {

    View rootView;
    View.OnClickListener onClickListener;
    @BindView(R.id.bmi_layout)
    View bmiLayout;
    @BindView(R.id.fat_layout)
    View fatLayout;
    @BindView(R.id.weight_layout)
    View weightLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.measureContent)
    TextView measureContent;
    @BindView(R.id.tv_body_weight)
    TextView tvBodyWeight;
    @BindView(R.id.tv_body_bmi)
    TextView tvBodyBmi;
    @BindView(R.id.tv_body_fat)
    TextView tvBodyFat;
    @BindView(R.id.circle_anim_view)
    CircleAnimView circleAnimView;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_sub_body_weight)
    TextView tvSubBodyWeight;
    @BindView(R.id.tv_sub_body_bmi)
    TextView tvSubBodyBmi;
    @BindView(R.id.tv_sub_body_fat)
    TextView tvSubBodyFat;
    @BindView(R.id.layout_sub_body_fat)
    LinearLayout layoutSubBodyFat;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    @BindView(R.id.sub_body_weight_title)
    TextView subBodyWeightTitle;
    @BindView(R.id.body_weight_title)
    TextView bodyWeightTitle;

    @BindView(R.id.body_bmi_title)
    TextView bodyBmiTitle;

    @BindView(R.id.body_fat_title)
    TextView bodyFatTitle;

    @BindView(R.id.tv_bmi_status)
    TextView tvBmiStatus;
    @BindView(R.id.tv_fat_status)
    TextView tvFatStatus;

    @BindView(R.id.tv_weight_status)
    TextView tvWeightStatus;

    @BindView(R.id.arrow_weight)
    View weightArrow;

    @BindView(R.id.arrow_bmi)
    View bmiArrow;

    @BindView(R.id.arrow_fat)
    View fatArrow;

    @BindView(R.id.tv_sub_bmi_status)
    TextView tvSubBmiStatus;

    @BindView(R.id.tv_sub_fat_status)
    TextView tvSubFatStatus;
    @BindView(R.id.body_range_tips)
    BodyDataItemView bodyRangeTips;
    @BindView(R.id.view_weight_unclaim)
    View weightUnclaimLayout;
    @BindView(R.id.tv_count)
    TextView weightUnclaimCountView;
    @BindView(R.id.fat_main_layout)
    View fatMainLayout;
    @BindView(R.id.pregnancy_layout)
    View pregnancyLayout;
    @BindView(R.id.pregnancy_switch)
    Switch pregnancySwitch;

    /**
     * Size of the list that loadWeights(0) returned at the last updateUnclaimCount call, with null
     * counted as 0; the weight-row click uses it to choose between toggling the range panel and
     * opening the unclaimed-weight screen.
     */
    private int unclaimCount;
    /**
     * Loaded only by updatePregnancyMode, and only when the user flag is on; saveGravidMode
     * changes and saves this same object, so it depends on that load having happened first.
     */
    private SGravidModeCfg gravidModeCfg;
    /**
     * Optional; receives the on-screen position of a tapped row from notifyLocation, and a null
     * value just skips the report.
     */
    private DashboardFragment.ValueChangeListener bodyRangeListener;
    /**
     * Record on display; while it is null, updateView clears every field and onViewClicked ignores
     * taps.
     */
    SWeight weight;
    /**
     * Earlier record compared against weight in the difference row; when it is null that row shows
     * placeholders.
     */
    SWeight lastWeight;
    /**
     * WEIGHT, BMI or FAT while that metric's range panel is expanded, null while collapsed;
     * updateArrows and showExpandableRange both read it.
     */
    private CountMetricalData.Mode currentMode = null;

    /**
     * Each constructor inflates and binds the layout, so the bound view fields can be used as soon
     * as construction returns.
     */
    public MovingScaleView(Context context) {
        super(context);
        initViews();
    }

    public MovingScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MovingScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Text comes from the hosting BaseActivity, so the view's context must be a BaseActivity or
     * this cast throws ClassCastException.
     */
    private String getString(int resId) {
        return ((BaseActivity) getContext()).getResourceText(resId);
    }

    /**
     * Puts the placeholder into the three difference values and removes their up/down arrows.
     */
    private void resetSubBodyViews() {
        tvSubBodyWeight.setText(FormatConfig.EMPTY_VALUE);
        tvSubBodyBmi.setText(FormatConfig.EMPTY_VALUE);
        tvSubBodyFat.setText(FormatConfig.EMPTY_VALUE);
        subBodyWeightTitle.setCompoundDrawables(null, null, null, null);
        tvSubBmiStatus.setCompoundDrawables(null, null, null, null);
        tvSubFatStatus.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Collapses the panel only when no metric is selected, so a chosen metric stays expanded when
     * updateView runs again.
     */
    private void initBodyRange() {
        Log.e("TAG", "-----initFourBodyRange--------");
        if (currentMode == null) {
            resetRangeTips();
        }
    }

    /**
     * Each label is shown only when its value is non-zero and its range is non-null, otherwise it
     * is made INVISIBLE so the row keeps its space; weight must be non-null here.
     */
    private void updateStatusLabels() {
        // 设置身体称体重的标签
        if (weight.getWeight() != 0 && weight.getWeightRange() != null) {
            CountMetricalData.ResultStatus weightStatus = CountMetricalData.getResultStatus(CountMetricalData.Mode.WEIGHT, weight);
            tvWeightStatus.setVisibility(VISIBLE);
            tvWeightStatus.setBackground(ContextCompat.getDrawable(getContext(), weightStatus.getBackgroundRes()));
            tvWeightStatus.setText(getString(weightStatus.getTextRes()));
        } else {
            tvWeightStatus.setVisibility(INVISIBLE);
        }
        // 设置脂肪率的标签
        if (weight.getFat() != 0 && weight.getFatRange() != null) {
            // Fat status is evaluated in the mode chosen by WeightConverter.getMode, not in
            // Mode.FAT.
            CountMetricalData.ResultStatus fatStatus = CountMetricalData.getResultStatus(WeightConverter.getMode(weight), weight);
            tvFatStatus.setVisibility(VISIBLE);
            tvFatStatus.setBackground(ContextCompat.getDrawable(getContext(), fatStatus.getBackgroundRes()));
            tvFatStatus.setText(getString(fatStatus.getTextRes()));
        } else {
            tvFatStatus.setVisibility(INVISIBLE);
        }
        // 设置bmi的标签
        if (weight.getBmi() != 0 && weight.getBmiRange() != null) {
            CountMetricalData.ResultStatus bmiStatus = CountMetricalData.getResultStatus(CountMetricalData.Mode.BMI, weight);
            tvBmiStatus.setVisibility(VISIBLE);
            tvBmiStatus.setBackground(ContextCompat.getDrawable(getContext(), bmiStatus.getBackgroundRes()));
            tvBmiStatus.setText(getString(bmiStatus.getTextRes()));
        } else {
            tvBmiStatus.setVisibility(INVISIBLE);
        }
    }

    /**
     * Fills the difference row. For example, BMI 22.456 against 21.9 gives 0.556, which rounds to
     * 0.56 and shows "+0.56" with an up arrow; fat −1.234 rounds to −1.23 and shows "-1.23%".
     */
    private void showDifference(SWeight current, SWeight previous) {
        float weightDelta = UnitFormatter.weightDifference(current, previous);
        float bmiDelta = current.getBmi() - previous.getBmi();
        float fatDelta = current.getFat() - previous.getFat();
        // Math.round on a float returns an int, and dividing by 100f keeps two decimals: 0.556
        // becomes 56, then 0.56.
        float roundedBmi = Math.round(bmiDelta * 100) / 100f;
        float roundedFat = Math.round(fatDelta * 100) / 100f;

        // Both records' divisions go through UnitFormatter.maxDivision, so the delta is formatted
        // in one division even when the two records differ.
        tvSubBodyWeight.setText(UnitFormatter.formatSignedDivision(weightDelta,
                UnitFormatter.maxDivision(current.getUnitTransform().getDivision(), previous.getUnitTransform().getDivision())));
        // A zero delta prints as "0.0" with no sign, and for fat also without the "%" suffix.
        tvSubBodyBmi.setText(roundedBmi > 0 ? ("+" + roundedBmi) : (roundedBmi < 0 ? ("-" + Math.abs(roundedBmi)) : ("" + roundedBmi)));
        tvSubBodyFat.setText(roundedFat > 0 ? ("+" + roundedFat + "%") : (roundedFat < 0 ? ("-" + Math.abs(roundedFat) + "%") : ("" + roundedFat)));

        // BMI and fat arrows use the rounded deltas, so a change smaller than 0.005 gets no arrow;
        // the weight arrow uses the unrounded weightDelta.
        setDiffIndicator(subBodyWeightTitle, weightDelta);
        setDiffIndicator(tvSubBmiStatus, roundedBmi);
        setDiffIndicator(tvSubFatStatus, roundedFat);

        // These checks run after the text and arrows are set, so a zero value in either record
        // overrides them with the placeholder and no arrow.
        if (current.getBmi() == 0 || previous.getBmi() == 0) {
            tvSubBodyBmi.setText(FormatConfig.EMPTY_VALUE);
            tvSubBmiStatus.setCompoundDrawables(null, null, null, null);
        }
        if (current.getFat() == 0 || previous.getFat() == 0) {
            tvSubBodyFat.setText(FormatConfig.EMPTY_VALUE);
            tvSubFatStatus.setCompoundDrawables(null, null, null, null);
        }
        if (current.getWeight() == 0 || previous.getWeight() == 0) {
            tvSubBodyWeight.setText(FormatConfig.EMPTY_VALUE);
            subBodyWeightTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * The target is the opposite of the switch's current state; the switch itself is not flipped
     * here, because updatePregnancyMode sets it from the saved config after a successful save.
     */
    private void onPregnancyClick(View view) {
        boolean alreadyShown = UiConfigPrefs.isGravidModePrompt();
        boolean target = !pregnancySwitch.isChecked();
        if (!alreadyShown) {
            // The disclaimer is shown once before the mode is switched for the first time
            new MessageDialog(((BaseActivity) getContext()))
                    .setMessage(getString(R.string.disclaimer_content))
                    .setNegativeText(getString(R.string.know))
                    .setPositiveText(null)
                    .setMessageGravity(Gravity.LEFT)
                    .setOnButtonClickListener(new GravidConfirmListener(this, target))
                    .setCancelable(false)
                    .show();
            // Returns without saving; GravidConfirmListener saves the target when the dialog is
            // dismissed and marks the prompt as shown, so later taps save directly.
            return;
        }
        saveGravidMode(target);
    }

    /**
     * Reads the tapped view's top-left screen coordinates and passes them as x and y to the
     * listener.
     */
    private void notifyLocation(View target) {
        int[] locations = new int[2];
        target.getLocationOnScreen(locations);
        if (bodyRangeListener == null) {
            return;
        }
        bodyRangeListener.onValuesChanged(locations[0], locations[1]);
    }

    /**
     * Builds a MetricalResult for the selected metric and hands it to bodyRangeTips; each case
     * uses the same non-zero value and non-null range guard as the status labels, and when the
     * guard fails nothing is passed.
     */
    private void showExpandableRange() {
        if (currentMode == null) {
            return;
        }
        switch (currentMode) {
            case WEIGHT:
                if (weight.getWeight() != 0 && weight.getWeightRange() != null) {
                    MetricalResult result = new MetricalResult();
                    result.setMode(CountMetricalData.Mode.WEIGHT);
                    CountMetricalData.ResultStatus weightStatus = CountMetricalData.getResultStatus(CountMetricalData.Mode.WEIGHT, weight);
                    result.setMessage(getString(CountMetricalData.Mode.WEIGHT.RangeInfoResIndexOf(weightStatus)));
                    result.setStatus(weightStatus);
                    result.setName(String.valueOf(weight.getWeight()));
                    result.setValues(weight.getWeightRange().getRangeValues());
                    bodyRangeTips.setExpandableData(result);
                }
                break;
            case BMI:
                if (weight.getBmi() != 0 && weight.getBmiRange() != null) {
                    MetricalResult bmiResult = new MetricalResult();
                    bmiResult.setMode(CountMetricalData.Mode.BMI);
                    CountMetricalData.ResultStatus bmiStatus = CountMetricalData.getResultStatus(CountMetricalData.Mode.BMI, weight);
                    bmiResult.setLabel(String.valueOf(weight.getBmi()));
                    bmiResult.setMessage(getString(CountMetricalData.Mode.BMI.RangeInfoResIndexOf(bmiStatus)));
                    bmiResult.setStatus(bmiStatus);
                    bmiResult.setName(String.valueOf(weight.getBmi()));
                    bmiResult.setValues(weight.getBmiRange().getRangeValues());
                    bodyRangeTips.setExpandableData(bmiResult);
                }
                break;
            case FAT:
                if (weight.getFat() != 0 && weight.getFatRange() != null) {
                    MetricalResult fatResult = new MetricalResult();
                    // Fat status, message resource and result mode all come from
                    // WeightConverter.getMode rather than Mode.FAT, matching the fat label in
                    // updateStatusLabels.
                    CountMetricalData.Mode fatMode = WeightConverter.getMode(weight);
                    fatResult.setMode(fatMode);
                    CountMetricalData.ResultStatus fatStatus = CountMetricalData.getResultStatus(fatMode, weight);
                    fatResult.setLabel(weight.getFat() + "%");
                    // The message resource is used as a MessageFormat pattern whose first argument
                    // is the fat text, such as "23.5%".
                    fatResult.setMessage(MessageFormat.format(getString(fatMode.RangeInfoResIndexOf(fatStatus)), weight.getFat() + "%"));
                    fatResult.setStatus(fatStatus);
                    fatResult.setName(String.valueOf(weight.getFat()));
                    fatResult.setValues(weight.getFatRange().getRangeValues());
                    bodyRangeTips.setExpandableData(fatResult);
                }
                break;
        }
    }

    /**
     * Shows an up arrow for a positive delta and a down arrow for a negative one, left of the text
     * with 5 dp padding; the 9×6 dp bounds are needed because setCompoundDrawables draws with the
     * drawable's own bounds. A zero delta removes the arrow.
     */
    private void setDiffIndicator(TextView textView, float delta) {
        if (delta != 0) {
            int width = DensityUtils.dpToPx(getContext(), 9);
            int height = DensityUtils.dpToPx(getContext(), 6);
            int resId = delta > 0 ? R.drawable.ic_arrow_top : R.drawable.ic_arrow_down;
            Drawable drawable = CameraFileHelper.withBounds(ContextCompat.getDrawable(getContext(), resId), 0, 0, width, height);
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 5));
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * When the user flag is off, the row is INVISIBLE and the config is not loaded. When it is on,
     * the switch state and its track image are both taken from the saved config for the current
     * user.
     */
    private void updatePregnancyMode() {
        boolean supported = DeviceLocationUtils.isCurrentUserFlagOn();
        pregnancyLayout.setVisibility(supported ? VISIBLE : INVISIBLE);
        if (supported) {
            gravidModeCfg = DeviceSettingManager.getInstance().getGravidModeCfg(UserManager.getInstance().getUserCacheHelper().getCurrentUser().getUserId());
            pregnancySwitch.setChecked(gravidModeCfg.isGravidMode());
            int trackRes = gravidModeCfg.isGravidMode() ? R.mipmap.bg_track_open : R.mipmap.bg_track_close;
            Drawable trackDrawable = getResources().getDrawable(trackRes);
            Drawable insetDrawable = DrawableFactory.createOvalInsetDrawable(((BaseActivity) getContext()), trackDrawable, 0, 2, 0, 2);
            pregnancySwitch.setTrackDrawable(insetDrawable);
        }
    }

    /**
     * Shows at most one arrow, the one for currentMode; a null mode hides all three.
     */
    private void updateArrows() {
        weightArrow.setVisibility(currentMode == CountMetricalData.Mode.WEIGHT ? VISIBLE : GONE);
        bmiArrow.setVisibility(currentMode == CountMetricalData.Mode.BMI ? VISIBLE : GONE);
        fatArrow.setVisibility(currentMode == CountMetricalData.Mode.FAT ? VISIBLE : GONE);
    }

    /**
     * Selects WEIGHT and expands its panel. Tapping again while WEIGHT is selected, or when the
     * record has no weight or weight range, collapses the panel instead.
     */
    private void toggleRangeMode() {
        if (currentMode != CountMetricalData.Mode.WEIGHT && weight.getWeight() != 0 && weight.getWeightRange() != null) {
            currentMode = CountMetricalData.Mode.WEIGHT;
            bodyRangeTips.setExpand(true);
            bodyRangeTips.setHeadVisible(View.INVISIBLE);
            updateArrows();
            showExpandableRange();
        } else {
            resetRangeTips();
        }
    }

    /**
     * Called by GravidConfirmListener and onPregnancyClick; it changes the loaded config before
     * saving it. The progress dialog is dismissed on both outcomes, but only success reloads the
     * switch and shows the opened or closed toast.
     */
    final void saveGravidMode(boolean open) {
        ((BaseActivity) getContext()).showDialog();
        gravidModeCfg.setGravidMode(open);
        DeviceSettingManager.getInstance().saveGravidMode(UserManager.getInstance().getUserCacheHelper().getCurrentUser().getUserId(), gravidModeCfg, new CompletionCallback() {
            @Override
            public void onFail(int code, String message) {
                ((BaseActivity) getContext()).dismissDialog();
            }

            @Override
            public void onSuccess() {
                ((BaseActivity) getContext()).dismissDialog();
                updatePregnancyMode();
                ((BaseActivity) getContext()).showToast(getString(gravidModeCfg.isGravidMode() ? R.string.opened : R.string.closed));
            }
        });
    }

    /**
     * Colors the background, values and titles with the primary color, sets the title texts, and
     * builds the switch thumb from the pregnancy icon tinted with that color.
     */
    public void applyTheme() {
        BaseActivity activity = (BaseActivity) getContext();
        int primaryColor = activity.getResourceDimension(R.color.color_primary);
        mainLayout.setBackground(DrawableFactory.createProgressDrawable(getContext(), primaryColor));
        tvSubBodyWeight.setTextColor(primaryColor);
        tvSubBodyBmi.setTextColor(primaryColor);
        tvSubBodyFat.setTextColor(primaryColor);
        tvBodyWeight.setTextColor(primaryColor);
        tvBodyBmi.setTextColor(primaryColor);
        tvBodyFat.setTextColor(primaryColor);
        tvDetailTitle.setTextColor(primaryColor);
        tvTarget.setTextColor(primaryColor);
        subBodyWeightTitle.setText(getString(R.string.last_weight));
        tvSubBmiStatus.setText(getString(R.string.status_bmi));
        tvSubFatStatus.setText(getString(R.string.status_fat));
        bodyWeightTitle.setText(getString(R.string.last_weight));
        bodyBmiTitle.setText(getString(R.string.status_bmi));
        bodyFatTitle.setText(getString(R.string.status_fat));
        tvDetailTitle.setText(getString(R.string.record_detail));
        Drawable thumbDrawable = DrawableFactory.createCircleWithIcon(activity, 32, DrawableFactory.tint(getResources().getDrawable(R.mipmap.ic_pregnancy_female), primaryColor));
        pregnancySwitch.setThumbDrawable(thumbDrawable);
        // Redraws in the new colors; during construction weight is still null, so updateView only
        // clears the fields and showExpandableRange returns at once.
        refresh();
        updateView();
        showExpandableRange();
    }

    /**
     * The layout is inflated into this view, and binding must come before applyTheme because
     * applyTheme uses the bound fields.
     */
    void initViews() {
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sclae_view, this);
        ButterKnife.bind(this, rootView);
        applyTheme();
        pregnancyLayout.setOnClickListener(view -> onPregnancyClick(view));
    }

    public boolean isAnimating() {
        return circleAnimView.isAnimating();
    }

    /**
     * Clears currentMode and returns the panel to its collapsed state: header hidden, header
     * height 30 dp, click off, black range text, light grey background. All arrows are hidden.
     */
    public void resetRangeTips() {
        currentMode = null;
        int bgColor = Color.parseColor("#f5f5f5");
        bodyRangeTips.setHeadVisible(View.GONE);
        bodyRangeTips.setHeadViewHeight(DensityUtils.dpToPx(getContext(), 30));
        bodyRangeTips.setExpand(false);
        bodyRangeTips.setClick(false);
        bodyRangeTips.setRangeTextColor(Color.BLACK);
        bodyRangeTips.setBackgroundColor(bgColor);
        updateArrows();
    }

    /**
     * While measuring, the status reads "measuring"; afterwards it reads "ok" only when the stored
     * record comes from a fat scale, and is empty otherwise. Visibility is set separately from the
     * visible flag.
     */
    public void setStatusText(boolean measuring, boolean visible) {
        if (measuring) {
            tvStatus.setText(getString(R.string.measuring));
        } else {
            if (weight != null && weight.isFatScale()) {
                tvStatus.setText(getString(R.string.ok));
            } else {
                tvStatus.setText("");
            }
        }

        if (visible) {
            tvStatus.setVisibility(VISIBLE);
        } else {
            tvStatus.setVisibility(INVISIBLE);
        }
    }

    /**
     * A null current record clears the whole view. Otherwise the difference row is cleared first
     * when there is no previous record, then setScaleRecord draws the current one.
     */
    public void setRecords(SWeight current, SWeight previous) {
        this.weight = current;
        this.lastWeight = previous;
        if (weight == null) {
            clearData();
        } else {
            if (lastWeight == null) {
                resetSubBodyViews();
            }
            setScaleRecord(weight);
        }
    }

    public void refresh() {
        updateUnclaimCount();
        updatePregnancyMode();
    }

    /**
     * Shows a live reading without changing the stored record. The division code selects the
     * number format, hasError replaces the text with the error text, and a null styled string
     * falls back to the plain text.
     */
    public void setWeightValue(float weight, int weightDivision, boolean hasError) {
        SWeightUnitTransform.SWeightDivision division = SWeightUnitTransform.SWeightDivision.fromCode(weightDivision);
        String weightText = UnitFormatter.formatWeightDivision(weight, division);
        BaseActivity activity = (BaseActivity) getContext();
        SpannableString styledText = hasError ? UnitFormatter.errorText(activity) : UnitFormatter.buildSpannedText(activity, weightText);
        if (styledText != null) {
            tvWeight.setText(styledText);
        } else {
            tvWeight.setText(weightText);
        }
    }

    /**
     * The badge shows the count only when the user flag is on, the count is above 0 and a record
     * is displayed; for example, 3 unclaimed weights with a record shown display "3".
     */
    public void updateUnclaimCount() {
        List unclaim = WeightManager.getInstance().bleManager.loadWeights(0);
        unclaimCount = unclaim != null ? unclaim.size() : 0;
        if (DeviceLocationUtils.isCurrentUserFlagOn()) {
            if (unclaimCount == 0 || weight == null) {
                weightUnclaimLayout.setVisibility(GONE);
            } else {
                weightUnclaimLayout.setVisibility(VISIBLE);
                weightUnclaimCountView.setText(String.valueOf(unclaimCount));
            }
        } else {
            weightUnclaimLayout.setVisibility(GONE);
        }
    }

    /**
     * showTbc replaces the formatted weight with the error text; a null styled string falls back
     * to the plain formatted text.
     */
    public void setWeightDisplay(SWeight record, boolean showTbc) {
        String weightText = UnitFormatter.formatTransform(record.getUnitTransform());
        SpannableString styledText = showTbc ? UnitFormatter.errorText(((BaseActivity) getContext())) : UnitFormatter.buildSpannedText((BaseActivity) getContext(), weightText);
        if (styledText != null) {
            tvWeight.setText(styledText);
        } else {
            tvWeight.setText(weightText);
        }
    }

    /**
     * Keeps the screen on and clears the previous values. Users under 10 get a second line asking
     * for a parent: age 8 gives ageRange 1 and two lines, age 10 gives 0 and one line. The
     * statistics pages switch from Home to Measuring, and stopMeasuring switches them back.
     */
    public void startMeasuring() {
        setKeepScreenOn(true);
        clearData();
        measureContent.setVisibility(VISIBLE);
        tvTarget.setVisibility(View.GONE);
        int age = UserHelper.getAge(UserManager.getInstance().getNetworkApi().getCurrentUser().getBirthday());
        int ageRange = age >= 10 ? 0 : 1;
        measureContent.setText(getString(R.string.measureing_stand_still) + (ageRange != 0 ? "\n" + getString(R.string.ask_parents) : ""));
        circleAnimView.startSpin();
        SStatisticsManage.getInstance().onPageEnd(SStatisticsManage.SStatisticsPage.Home);
        SStatisticsManage.getInstance().onPageStart(SStatisticsManage.SStatisticsPage.Measuring);
    }

    /**
     * updateView draws nothing while circleAnimView.isAnimating() is true, so the spin is stopped
     * before setScaleRecord redraws the stored record.
     */
    public void stopMeasuring() {
        setKeepScreenOn(false);
        if (lastWeight == null) {
            resetSubBodyViews();
        }
        circleAnimView.stopSpin();
        setScaleRecord(weight);
        measureContent.setVisibility(View.GONE);
        tvTarget.setVisibility(View.VISIBLE);
        measureContent.setText("");
        SStatisticsManage.getInstance().onPageEnd(SStatisticsManage.SStatisticsPage.Measuring);
        SStatisticsManage.getInstance().onPageStart(SStatisticsManage.SStatisticsPage.Home);
    }

    /**
     * Resets the displayed fields and collapses the range panel but leaves weight and lastWeight
     * unchanged.
     */
    public void clearData() {
        tvWeight.setText(FormatConfig.EMPTY_VALUE);
        tvLastTime.setText("");
        tvTime.setText("");
        tvTarget.setVisibility(View.INVISIBLE);
        measureContent.setVisibility(GONE);
        resetSubBodyViews();
        tvBodyWeight.setText(FormatConfig.EMPTY_VALUE);
        tvBodyBmi.setText(FormatConfig.EMPTY_VALUE);
        tvBodyFat.setText(FormatConfig.EMPTY_VALUE);
        tvWeightStatus.setVisibility(View.INVISIBLE);
        tvBmiStatus.setVisibility(View.INVISIBLE);
        tvFatStatus.setVisibility(View.INVISIBLE);
        resetRangeTips();
        subBodyWeightTitle.setCompoundDrawables(null, null, null, null);
        tvSubBmiStatus.setCompoundDrawables(null, null, null, null);
        tvSubFatStatus.setCompoundDrawables(null, null, null, null);
        weightUnclaimLayout.setVisibility(GONE);
    }

    /**
     * Returns early for a null record, and does nothing at all while the circle animation runs.
     */
    void updateView() {
        if (weight == null) {
            clearData();
            return;
        }
        if (circleAnimView.isAnimating()) {
            return;
        }
        setFatMode(weight.isFatScale());
        tvTime.setText(DateUtils.formatDateTime(weight.getTimestamp()));
        setWeightDisplay(weight, false);
        // The target weight arrives as a String and is parsed with Float.valueOf below, so a null
        // throws NullPointerException and a non-numeric value throws NumberFormatException.
        String targetWeight = UserManager.getInstance().getNetworkApi().getTargetCfg(UserManager.getInstance().getNetworkApi().getCurrentUser()).getWeight();

        // The gap to the target is rounded to two decimals: weight 70.456 against target "68"
        // gives 2.456, which becomes 2.46.
        if (weight.getWeight() != 0 && Float.valueOf(targetWeight) != 0) {
            float delta = Math.round((weight.getWeight() - Float.valueOf(targetWeight)) * 100) / 100f;
            if (Float.valueOf(targetWeight) == 0) {
                tvTarget.setText(FormatConfig.EMPTY_VALUE);
                tvTarget.setVisibility(View.INVISIBLE);
            } else {
                tvTarget.setVisibility(View.VISIBLE);
                tvTarget.setText(getString(R.string.target_weight) + ":" + UnitFormatter.formatSignedDelta(delta));
                tvTarget.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_status_lose_c4));
            }
        } else {
            tvTarget.setVisibility(View.INVISIBLE);
        }

        tvBodyWeight.setText(UnitFormatter.formatWeightOf(weight));
        // A zero BMI or fat shows the placeholder instead of 0.
        tvBodyBmi.setText(weight.getBmi() == 0 ? FormatConfig.EMPTY_VALUE : String.valueOf(weight.getBmi()));
        tvBodyFat.setText(weight.getFat() == 0 ? FormatConfig.EMPTY_VALUE : weight.getFat() + "%");
        updateStatusLabels();

        // Without a previous record, the delta row and the last-measure time are cleared.
        if (lastWeight != null) {
            tvLastTime.setText(getString(R.string.last_meausure) + " " + DateUtils.formatDateTime(lastWeight.getTimestamp()));
            showDifference(weight, lastWeight);
        } else {
            tvLastTime.setText("");
            resetSubBodyViews();
        }
        // Runs after all values are set, and collapses the range panel only when no metric is
        // selected.
        initBodyRange();
    }

    /**
     * Taps are ignored without a record. Main and detail taps toggle the weight panel, and the fat
     * row selects or collapses FAT. The weight row toggles only when the user flag is on and
     * nothing is unclaimed, and otherwise opens the unclaimed-weight screen.
     */
    @OnClick({R.id.main_layout, R.id.ll_detail, R.id.weight_layout, R.id.bmi_layout, R.id.fat_layout})
    public void onViewClicked(View view) {
        if (weight == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.main_layout:
            case R.id.ll_detail:
                toggleRangeMode();
                break;
            case R.id.weight_layout:
                if (DeviceLocationUtils.isCurrentUserFlagOn() && unclaimCount == 0) {
                    toggleRangeMode();
                } else {
                    ActivityNavigator.openGravidUnclaimWeight(getContext());
                }
                break;
            // Uses the same select-or-collapse rule as toggleRangeMode, applied to BMI.
            case R.id.bmi_main_layout:
                if (currentMode != CountMetricalData.Mode.BMI && weight.getBmi() != 0 && weight.getBmiRange() != null) {
                    currentMode = CountMetricalData.Mode.BMI;
                    bodyRangeTips.setExpand(true);
                    bodyRangeTips.setHeadVisible(View.INVISIBLE);
                    updateArrows();
                    showExpandableRange();
                } else {
                    resetRangeTips();
                }
                break;
            case R.id.fat_layout:
                if (currentMode != CountMetricalData.Mode.FAT && weight.getFat() != 0 && weight.getFatRange() != null) {
                    currentMode = CountMetricalData.Mode.FAT;
                    bodyRangeTips.setExpand(true);
                    bodyRangeTips.setHeadVisible(View.INVISIBLE);
                    updateArrows();
                    showExpandableRange();
                } else {
                    resetRangeTips();
                }
                break;
        }
        // The tapped view's position is reported 50 ms later, after the panel changes above have
        // been applied.
        postDelayed(() -> notifyLocation(view), 50);
    }

    public void setBodyRangeListener(DashboardFragment.ValueChangeListener listener) {
        this.bodyRangeListener = listener;
    }

    /**
     * A record that is not from a fat scale hides the fat value, the fat difference and the detail
     * row.
     */
    public void setFatMode(boolean fatMode) {
        if (fatMode) {
            layoutSubBodyFat.setVisibility(VISIBLE);
            fatMainLayout.setVisibility(VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
        } else {
            layoutSubBodyFat.setVisibility(GONE);
            fatMainLayout.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is forwarded to the detail row and the help-center row only. A view holds one
     * click listener, so this replaces the handler ButterKnife bound to llDetail for
     * onViewClicked.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        llDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        findViewById(R.id.layout_help_center).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
    }

    /**
     * updateView runs before refresh so that updateUnclaimCount sees the new record when it
     * decides whether to show the badge.
     */
    public void setScaleRecord(SWeight weight) {
        this.weight = weight;
        updateView();
        refresh();
    }


}
