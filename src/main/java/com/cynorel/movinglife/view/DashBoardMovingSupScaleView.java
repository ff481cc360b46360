/*
 * Renders one body-scale measurement as a dashboard card: weight, BMI, fat, moisture, muscle and
 * bone tiles, each with a value and a status badge, plus a body-analysis view and a two-page pager
 * of EightPeopleView. setScaleRecord fills the tiles from an SWeight and picks one of two people
 * layouts from the device type. Tapping a tile toggles a range panel: weight, BMI and fat expand
 * bodyRangeTips1, while moisture, muscle and bone expand bodyRangeTips2, with at most one panel
 * open at a time. The shared state is scaleRecord plus selectedMode. A record must be set before
 * any tile is tapped, since the click path reads it directly.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.home.DashboardFragment;
import com.cynorel.movinglife.ui.utils.CountMetricalData;
import com.cynorel.movinglife.ui.utils.WeightConverter;
import com.cynorel.movinglife.view.adapter.SlidePagerAdapter;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.model.constant.SWeightDeviceType;

import java.text.MessageFormat;

import app.util2.FormatConfig;
import app.util2.UnitFormatter;

import app.weight.convert.DeviceCodeParser;

/**
 * Acts as the page source for SlidePagerAdapter; both pages are built once up front and handed
 * back on request.
 */
public class DashBoardMovingSupScaleView extends LinearLayout implements SlidePagerAdapter.PageViewProvider {

    /**
     * inflate with a non-null root attaches the layout to this view and returns that root, so this
     * holds the view itself.
     */
    View inflatedView;

    /**
     * Record on screen; stays null until setScaleRecord receives a non-null one. Read by the click
     * handler and by showSelectedRange.
     */
    private SWeight scaleRecord;

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.ll_bmi)
    LinearLayout llBmi;
    @BindView(R.id.ll_fat)
    LinearLayout llFat;
    @BindView(R.id.ll_moisture)
    LinearLayout llMoisture;
    @BindView(R.id.muscle)
    LinearLayout muscle;
    @BindView(R.id.bone)
    LinearLayout bone;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Shares the detail click listener with bodyAnalysis, see setOnDetailClickListener.
     */
    @BindView(R.id.ll_details)
    View llDetails;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.bodyWeightTip)
    TextView tvWeightName;
    @BindView(R.id.bodyWeightTipValue)
    TextView tvWeightValue;
    @BindView(R.id.weightStatus)
    TextView tvWeightStatus;
    @BindView(R.id.weight_arrow)
    View weightArrow;
    @BindView(R.id.PB)
    TextView tvBmiStatus;
    @BindView(R.id.bodyBMITip)
    TextView tvBmiValue;
    @BindView(R.id.bmi_arrow)
    View bmiArrow;
    @BindView(R.id.BFA)
    TextView tvFatStatus;
    @BindView(R.id.bodyFatTip)
    TextView tvFatName;
    @BindView(R.id.bodyFatTipValue)
    TextView tvFatValue;
    @BindView(R.id.fat_arrow)
    View fatArrow;
    @BindView(R.id.hydration)
    TextView tvHydrationStatus;
    @BindView(R.id.hydrationName)
    TextView tvHydrationName;
    @BindView(R.id.hydrationValue)
    TextView tvHydrationValue;
    @BindView(R.id.moisture_arrow)
    View moistureArrow;
    @BindView(R.id.muscleStatus)
    TextView tvMuscleStatus;
    @BindView(R.id.muscleName)
    TextView tvMuscleName;
    @BindView(R.id.muscleValue)
    TextView tvMuscleValue;
    @BindView(R.id.muscle_arrow)
    View muscleArrow;
    @BindView(R.id.boneStatus)
    TextView tvBoneStatus;
    @BindView(R.id.boneName)
    TextView tvBoneName;
    @BindView(R.id.boneValue)
    TextView tvBoneValue;
    @BindView(R.id.bone_arrow)
    View boneArrow;
    /**
     * Range panel used for the moisture, muscle and bone tiles.
     */
    @BindView(R.id.bodyRangeTips2)
    BodyDataItemView bodyRangeTips2;
    /**
     * Range panel used for the weight, BMI and fat tiles.
     */
    @BindView(R.id.bodyRangeTips1)
    BodyDataItemView bodyRangeTips1;
    @BindView(R.id.bodyAnalysis)
    MyMovingBodyAnalysisView bodyAnalysis;
    /**
     * Exactly one of peopleLayout and xhPeopleLayout is visible after setScaleRecord, chosen by
     * the parsed device type.
     */
    @BindView(R.id.peopleLayout)
    View peopleLayout;
    @BindView(R.id.xhPeopleLayout)
    View xhPeopleLayout;
    @BindView(R.id.xhPeopleStatus)
    TextView xhPeopleStatus;

    @BindView(R.id.eightPeoplePager)
    ViewPager eightPeoplePager;

    /**
     * Created once in initViews and returned by createPageView for every request, so the pager
     * always shows these two instances.
     */
    private EightPeopleView firstPeopleView;
    private EightPeopleView secondPeopleView;

    /**
     * Updated by pageChangeListener on each page selection; reset to 0 in initViews.
     */
    private int currentPage = 0;

    View.OnClickListener detailClickListener;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
        }
    };
    /**
     * Tile whose range panel is expanded, or null when none is. It drives which arrow is visible
     * and which panel showSelectedRange fills.
     */
    private CountMetricalData.Mode selectedMode = null;
    /**
     * Receives the on-screen position of a tapped tile, see notifyViewLocation.
     */
    private DashboardFragment.ValueChangeListener rangeListener;

    /**
     * All three constructors finish in initViews, so layout binding and pager setup happen the
     * same way however the view is created.
     */
    public DashBoardMovingSupScaleView(Context context) {
        super(context);
        initViews();
    }

    public DashBoardMovingSupScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DashBoardMovingSupScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Builds a MetricalResult for selectedMode from scaleRecord and hands it to the matching range
     * panel. It returns without change when nothing is selected, or when the value is zero or its
     * range is missing. scaleRecord must be non-null whenever a mode is set.
     */
    private void showSelectedRange() {
        if (selectedMode == null) {
            return;
        }
        switch (selectedMode) {
            case WEIGHT:
                // Same guard the click handler uses before selecting weight, so a selected weight
                // tile normally has data here.
                if (this.scaleRecord.getWeight() != 0 && this.scaleRecord.getWeightRange() != null) {
                    app.metrics.MetricalResult bodyRange = new app.metrics.MetricalResult();
                    bodyRange.setMode(CountMetricalData.Mode.WEIGHT);
                    CountMetricalData.ResultStatus weightStatus = CountMetricalData.getResultStatus(CountMetricalData.Mode.WEIGHT, scaleRecord);
                    // Explanation text comes from a string resource chosen by the mode and the
                    // computed status.
                    bodyRange.setMessage(resolveString(CountMetricalData.Mode.WEIGHT.RangeInfoResIndexOf(weightStatus)));
                    bodyRange.setStatus(weightStatus);
                    bodyRange.setName(String.valueOf(this.scaleRecord.getWeight()));
                    bodyRange.setValues(this.scaleRecord.getWeightRange().getRangeValues());
                    bodyRangeTips1.setExpandableData(bodyRange);
                }
                break;
            case BMI:
                // Unlike the weight case, BMI also fills the label with its numeric value.
                if (this.scaleRecord.getBmi() != 0 && this.scaleRecord.getBmiRange() != null) {
                    app.metrics.MetricalResult bodyRange = new app.metrics.MetricalResult();
                    bodyRange.setMode(CountMetricalData.Mode.BMI);
                    CountMetricalData.ResultStatus bmiStatus = CountMetricalData.getResultStatus(CountMetricalData.Mode.BMI, scaleRecord);
                    bodyRange.setLabel(String.valueOf(this.scaleRecord.getBmi()));
                    bodyRange.setMessage(resolveString(CountMetricalData.Mode.BMI.RangeInfoResIndexOf(bmiStatus)));
                    bodyRange.setStatus(bmiStatus);
                    bodyRange.setName(String.valueOf(this.scaleRecord.getBmi()));
                    bodyRange.setValues(this.scaleRecord.getBmiRange().getRangeValues());
                    bodyRangeTips1.setExpandableData(bodyRange);
                }
                break;

            case FAT:
                if (this.scaleRecord.getFat() != 0 && this.scaleRecord.getFatRange() != null) {

                    // Status and text come from the mode WeightConverter derives from the record,
                    // not from Mode.FAT, though selectedMode itself stays FAT.
                    CountMetricalData.Mode fatType = WeightConverter.getMode(this.scaleRecord);
                    app.metrics.MetricalResult mr = new app.metrics.MetricalResult();
                    mr.setMode(fatType);
                    CountMetricalData.ResultStatus status = CountMetricalData.getResultStatus(fatType, this.scaleRecord);
                    mr.setLabel(scaleRecord.getFat() + "%");
                    // MessageFormat fills the resource's {0} placeholder with the fat value plus a
                    // percent sign, e.g. fat 23.5 gives "23.5%". It also treats single quotes in
                    // the pattern as quoting.
                    mr.setMessage(MessageFormat.format(resolveString(fatType.RangeInfoResIndexOf(status)), scaleRecord.getFat() + "%"));
                    mr.setStatus(status);
                    mr.setName(String.valueOf(this.scaleRecord.getFat()));
                    mr.setValues(this.scaleRecord.getFatRange().getRangeValues());
                    bodyRangeTips1.setExpandableData(mr);

                }
                break;

            case MOISTURE:
                // Requires a strictly positive moisture value, so negative values show no panel
                // content.
                if (this.scaleRecord.getMoisture() > 0 && this.scaleRecord.getMoistureRange() != null) {
                    app.metrics.MetricalResult mr = new app.metrics.MetricalResult();
                    mr.setMode(CountMetricalData.Mode.MOISTURE);
                    CountMetricalData.ResultStatus status = CountMetricalData.getResultStatus(CountMetricalData.Mode.MOISTURE, this.scaleRecord);
                    mr.setLabel(scaleRecord.getMoisture() + "%");
                    mr.setMessage(resolveString(CountMetricalData.Mode.MOISTURE.RangeInfoResIndexOf(status)));
                    mr.setStatus(status);
                    mr.setName(String.valueOf(this.scaleRecord.getMoisture()));
                    mr.setValues(this.scaleRecord.getMoistureRange().getRangeValues());
                    bodyRangeTips2.setExpandableData(mr);
                }
                break;

            case MUSCLE:

                // Muscle content goes to the second panel, labelled with a percent sign.
                if (this.scaleRecord.getMuscle() > 0 && this.scaleRecord.getMuscleRange() != null) {
                    app.metrics.MetricalResult mr = new app.metrics.MetricalResult();
                    mr.setMode(CountMetricalData.Mode.MUSCLE);
                    CountMetricalData.ResultStatus status = CountMetricalData.getResultStatus(CountMetricalData.Mode.MUSCLE, this.scaleRecord);
                    mr.setLabel(scaleRecord.getMuscle() + "%");
                    mr.setMessage(resolveString(CountMetricalData.Mode.MUSCLE.RangeInfoResIndexOf(status)));
                    mr.setStatus(status);
                    mr.setName(String.valueOf(this.scaleRecord.getMuscle()));
                    mr.setValues(this.scaleRecord.getMuscleRange().getRangeValues());
                    bodyRangeTips2.setExpandableData(mr);
                }
                break;
            case BONE:
                // Bone content also goes to the second panel; the values list is read from
                // getBoneRange.
                if (this.scaleRecord.getBone() > 0 && this.scaleRecord.getBoneWeightRange() != null) {
                    app.metrics.MetricalResult mr = new app.metrics.MetricalResult();
                    mr.setMode(CountMetricalData.Mode.BONE);
                    CountMetricalData.ResultStatus status = CountMetricalData.getResultStatus(CountMetricalData.Mode.BONE, this.scaleRecord);
                    mr.setLabel(scaleRecord.getBone() + "%");
                    mr.setMessage(resolveString(CountMetricalData.Mode.BONE.RangeInfoResIndexOf(status)));
                    mr.setStatus(status);
                    mr.setName(String.valueOf(this.scaleRecord.getBone()));
                    mr.setValues(this.scaleRecord.getBoneRange().getRangeValues());
                    bodyRangeTips2.setExpandableData(mr);
                }
                break;

        }
    }


    /**
     * Requires the context to be a BaseActivity; any other context makes the cast throw
     * ClassCastException.
     */
    private String resolveString(int resId) {
        return ((BaseActivity) getContext()).getResourceText(resId);
    }

    /**
     * Collapses both panels only when nothing is selected. Called from initViews, where
     * selectedMode is still null, so at construction it always resets.
     */
    private void initBodyRanges() {
        Log.e("TAG", "-----initFourBodyRange--------");
        if (selectedMode == null) {
            resetBodyRanges();
        }
    }

    /**
     * getLocationOnScreen fills the array with x then y, so the listener receives the top-left
     * corner of the tapped tile in screen pixels. Does nothing when no listener is set.
     */
    private void notifyViewLocation(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        if (rangeListener != null) {
            rangeListener.onValuesChanged(location[0], location[1]);
        }
    }

    /**
     * Shows at most one arrow, the one under the selected tile; with selectedMode null every arrow
     * is GONE.
     */
    private void updateArrowVisibility() {
        weightArrow.setVisibility(selectedMode == CountMetricalData.Mode.WEIGHT ? VISIBLE : GONE);
        bmiArrow.setVisibility(selectedMode == CountMetricalData.Mode.BMI ? VISIBLE : GONE);
        fatArrow.setVisibility(selectedMode == CountMetricalData.Mode.FAT ? VISIBLE : GONE);
        moistureArrow.setVisibility(selectedMode == CountMetricalData.Mode.MOISTURE ? VISIBLE : GONE);
        muscleArrow.setVisibility(selectedMode == CountMetricalData.Mode.MUSCLE ? VISIBLE : GONE);
        boneArrow.setVisibility(selectedMode == CountMetricalData.Mode.BONE ? VISIBLE : GONE);
    }

    /**
     * Re-applies the current record, which returns at once while it is null as during
     * construction. It then reloads the tile names, detail text and colours through the activity's
     * resource lookups, so calling it again picks up whatever those lookups now return.
     */
    public void refreshScaleView() {
        setScaleRecord(scaleRecord);
        BaseActivity activity = (BaseActivity) getContext();
        bodyAnalysis.refreshLabels();
        firstPeopleView.refreshTitle();
        secondPeopleView.refreshTitle();

        // Value looked up for R.color.colorBlue is used as a colour for the value texts and as the
        // peopleLayout background.
        int color = activity.getResourceDimension(R.color.colorBlue);
        tvDetails.setTextColor(color);
        tvBmiValue.setTextColor(color);
        tvFatValue.setTextColor(color);
        tvHydrationValue.setTextColor(color);
        tvMuscleValue.setTextColor(color);
        tvBoneValue.setTextColor(color);
        tvWeightValue.setTextColor(color);

        peopleLayout.setBackgroundColor(color);

        tvDetails.setText(activity.getResourceText(R.string.today_data));
        tvWeightName.setText(activity.getResourceText(R.string.myWeight));
        tvFatName.setText(activity.getResourceText(R.string.sbfruBody));
        tvHydrationName.setText(activity.getResourceText(R.string.sbfruSubcuWater));
        tvMuscleName.setText(activity.getResourceText(R.string.sbfruSubcuMuscle));
        tvBoneName.setText(activity.getResourceText(R.string.sbfruSkeletal));

    }

    /**
     * Order matters here. ButterKnife binding must come before any bound field is touched. The
     * people views must exist before the adapter asks createPageView for pages, and before
     * refreshScaleView calls refreshTitle on them.
     */
    void initViews() {
        inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_moving_scale, this);
        ButterKnife.bind(this, inflatedView);

        firstPeopleView = new EightPeopleView(getContext(), null);
        secondPeopleView = new EightPeopleView(getContext(), null);
        // One callback serves both pages: a primary click moves to page 1 and a secondary click
        // moves back to page 0.
        EightPeopleView.Callback callback2 = new EightPeopleView.Callback() {
            @Override
            public void onPrimaryClick() {
                eightPeoplePager.setCurrentItem(1);
            }

            @Override
            public void onSecondaryClick() {
                eightPeoplePager.setCurrentItem(0);
            }
        };
        firstPeopleView.setCallback(callback2);
        secondPeopleView.setCallback(callback2);

        // Two pages; the adapter gets each page from createPageView.
        eightPeoplePager.setAdapter(new SlidePagerAdapter(this, 2));
        // Clearing first leaves pageChangeListener as the only page-change listener on the pager.
        eightPeoplePager.clearOnPageChangeListeners();
        eightPeoplePager.addOnPageChangeListener(pageChangeListener);

        currentPage = 0;
        eightPeoplePager.setCurrentItem(0);

        // scaleRecord is still null here, so only labels and colours are applied; the tiles stay
        // empty until setScaleRecord.
        refreshScaleView();
        initBodyRanges();
    }

    /**
     * Position 0 yields the first people view and any other position the second. parentWidth is
     * only logged.
     */
    @Override
    public View createPageView(int parentWidth, int position) {
        Log.e("TAG", "makeView: horizontal:" + position + ", vertical:" + parentWidth);
        if (position == 0) return firstPeopleView;
        return secondPeopleView;
    }


    /**
     * Clears the selection and returns both panels to their collapsed look: head hidden, not
     * expanded, not clickable, black range text and the fixed background colour. Every new
     * selection calls this first, so only one panel is ever expanded.
     */
    public void resetBodyRanges() {
        selectedMode = null;
        int color = Color.parseColor("#f5f5f5");
        bodyRangeTips1.setHeadVisible(GONE);
        bodyRangeTips1.setExpand(false);
        bodyRangeTips1.setClick(false);
        bodyRangeTips1.setRangeTextColor(Color.BLACK);
        bodyRangeTips1.setBackgroundColor(color);

        bodyRangeTips2.setHeadVisible(GONE);
        bodyRangeTips2.setExpand(false);
        bodyRangeTips2.setClick(false);
        bodyRangeTips2.setRangeTextColor(Color.BLACK);
        bodyRangeTips2.setBackgroundColor(color);
        updateArrowVisibility();
    }


    /**
     * Status supplies both the badge background drawable and its text resource; text is resolved
     * through the hosting BaseActivity.
     */
    void bindStatus(CountMetricalData.ResultStatus status, TextView textView) {
        textView.setBackground(ContextCompat.getDrawable(getContext(), status.getBackgroundRes()));
        textView.setText(((BaseActivity) getContext()).getResourceText(status.getTextRes()));
    }


    /**
     * Each tile toggles its panel. Tapping an unselected tile that has a non-zero value and a
     * range resets everything, selects it, expands its panel and fills it. Tapping the selected
     * tile collapses it. Tapping a tile with no data changes nothing. For example, with weight
     * open, tapping BMI collapses weight and fills bodyRangeTips1 with BMI data.
     */
    @OnClick({R.id.ll_weight,
            R.id.ll_bmi,
            R.id.ll_fat,
            R.id.ll_moisture,
            R.id.muscle
            , R.id.bone
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_weight:
                Log.e("TAG", "initBodyRange: weight_layout");
                if (selectedMode != CountMetricalData.Mode.WEIGHT && this.scaleRecord.getWeight() != 0 && this.scaleRecord.getWeightRange() != null) {
                    // Must run before the assignment, because resetBodyRanges sets selectedMode
                    // back to null.
                    resetBodyRanges();
                    selectedMode = CountMetricalData.Mode.WEIGHT;
                    bodyRangeTips1.setExpand(true);
                    // INVISIBLE hides the head but keeps its space, unlike the GONE used on reset.
                    bodyRangeTips1.setHeadVisible(View.INVISIBLE);
                    updateArrowVisibility();
                    showSelectedRange();
                } else if (selectedMode == CountMetricalData.Mode.WEIGHT) {
                    resetBodyRanges();
                }

                break;
            case R.id.ll_bmi:
                Log.e("TAG", "initBodyRange: bmi_layout");
                if (selectedMode != CountMetricalData.Mode.BMI && this.scaleRecord.getBmi() != 0 && this.scaleRecord.getBmiRange() != null) {
                    resetBodyRanges();
                    selectedMode = CountMetricalData.Mode.BMI;
                    bodyRangeTips1.setExpand(true);
                    bodyRangeTips1.setHeadVisible(View.INVISIBLE);
                    updateArrowVisibility();
                    showSelectedRange();

                } else if (selectedMode == CountMetricalData.Mode.BMI) {
                    resetBodyRanges();
                }

                break;
            case R.id.ll_fat:
                Log.e("TAG", "initBodyRange: fat_layout");
                if (selectedMode != CountMetricalData.Mode.FAT && this.scaleRecord.getFat() != 0 && this.scaleRecord.getFatRange() != null) {
                    resetBodyRanges();
                    selectedMode = CountMetricalData.Mode.FAT;
                    bodyRangeTips1.setExpand(true);
                    bodyRangeTips1.setHeadVisible(View.INVISIBLE);
                    updateArrowVisibility();
                    showSelectedRange();

                } else if (selectedMode == CountMetricalData.Mode.FAT) {
                    resetBodyRanges();
                }
                break;
            case R.id.ll_moisture:
                if (selectedMode != CountMetricalData.Mode.MOISTURE && this.scaleRecord.getMoisture() != 0 && this.scaleRecord.getMoistureRange() != null) {
                    resetBodyRanges();
                    selectedMode = CountMetricalData.Mode.MOISTURE;
                    // Moisture, muscle and bone expand the second panel instead of the first.
                    bodyRangeTips2.setExpand(true);
                    bodyRangeTips2.setHeadVisible(View.INVISIBLE);
                    updateArrowVisibility();
                    showSelectedRange();
                } else if (selectedMode == CountMetricalData.Mode.MOISTURE) {
                    resetBodyRanges();
                }
                break;
            case R.id.muscle:
                if (selectedMode != CountMetricalData.Mode.MUSCLE && this.scaleRecord.getMuscle() != 0 && this.scaleRecord.getMuscleRange() != null) {
                    resetBodyRanges();
                    selectedMode = CountMetricalData.Mode.MUSCLE;
                    bodyRangeTips2.setExpand(true);
                    bodyRangeTips2.setHeadVisible(View.INVISIBLE);
                    updateArrowVisibility();
                    showSelectedRange();
                } else if (selectedMode == CountMetricalData.Mode.MUSCLE) {
                    resetBodyRanges();
                }
                break;
            case R.id.bone:
                if (selectedMode != CountMetricalData.Mode.BONE && this.scaleRecord.getBone() != 0 && this.scaleRecord.getBoneRange() != null) {
                    resetBodyRanges();
                    selectedMode = CountMetricalData.Mode.BONE;
                    bodyRangeTips2.setExpand(true);
                    bodyRangeTips2.setHeadVisible(View.INVISIBLE);
                    updateArrowVisibility();
                    showSelectedRange();
                } else if (selectedMode == CountMetricalData.Mode.BONE) {
                    resetBodyRanges();
                }
                break;
        }

        // Runs after every tap, whether or not the selection changed. The 50 ms delay lets the
        // expand or collapse pass through layout before the tile's position is read.
        postDelayed(() -> notifyViewLocation(view), 50);
    }


    /**
     * Only one listener is kept; a later call replaces it, and null turns off location callbacks.
     */
    public void setBodyRangeListener(DashboardFragment.ValueChangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    /**
     * Both status labels get the same text because either people layout may be the visible one.
     */
    public void setConnect(boolean isConnected) {
        if (isConnected) {
            tvStatus.setText(resolveString(R.string.device_status_has_connect));
            xhPeopleStatus.setText(resolveString(R.string.device_status_has_connect));
        } else {
            tvStatus.setText(resolveString(R.string.device_status_not_connect));
            xhPeopleStatus.setText(resolveString(R.string.device_status_not_connect));
        }
    }

    /**
     * Same listener handles taps on the details row and on the body-analysis view.
     */
    public void setOnDetailClickListener(OnClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
        llDetails.setOnClickListener(detailClickListener);
        bodyAnalysis.setOnClickListener(detailClickListener);
    }

    /**
     * A null record is ignored, leaving the previous one on screen. This method does not change
     * selectedMode or an open panel; those keep what showSelectedRange last built.
     */
    public void setScaleRecord(SWeight scaleRecord) {
        if (scaleRecord == null) return;
        // The XH eight-electrode device type shows the xh layout; every other type shows
        // peopleLayout.
        if (DeviceCodeParser.parseDeviceType(scaleRecord.getDeviceId()) == SWeightDeviceType.WEIGHT_SCALE_EIGHT_XH) {
            xhPeopleLayout.setVisibility(View.VISIBLE);
            peopleLayout.setVisibility(View.GONE);
        } else {
            xhPeopleLayout.setVisibility(View.GONE);
            peopleLayout.setVisibility(View.VISIBLE);
        }

        this.scaleRecord = scaleRecord;
        bodyAnalysis.setScaleRecord(scaleRecord);
        tvWeightValue.setText(UnitFormatter.formatWeightOf(scaleRecord));


        // The weight status badge depends on BMI: it is bound only when BMI is positive and a BMI
        // range exists. For example, BMI 0 hides both badges, while the weight text is still set
        // above.
        if (scaleRecord.getBmi() > 0 && scaleRecord.getBmiRange() != null) {
            bindStatus(CountMetricalData.getResultStatus(CountMetricalData.Mode.WEIGHT, scaleRecord), tvWeightStatus);
            tvBmiValue.setText(String.valueOf(scaleRecord.getBmi()));
            bindStatus(CountMetricalData.getResultStatus(CountMetricalData.Mode.BMI, scaleRecord), tvBmiStatus);
            tvWeightStatus.setVisibility(VISIBLE);
            tvBmiStatus.setVisibility(VISIBLE);
        } else {
            // Without a range, a positive BMI is still shown as a number with no badge; otherwise
            // the placeholder is shown.
            if (scaleRecord.getBmi() > 0) {
                tvBmiValue.setText(String.valueOf(scaleRecord.getBmi()));
            } else {
                tvBmiValue.setText(FormatConfig.EMPTY_VALUE);
            }

            tvWeightStatus.setVisibility(android.view.View.INVISIBLE);
            tvBmiStatus.setVisibility(android.view.View.INVISIBLE);
        }

        if (scaleRecord.getFat() > 0 && scaleRecord.getFatRange() != null) {
            tvFatValue.setText(scaleRecord.getFat() + "%");
            // Fat status uses the same WeightConverter-derived mode as the fat panel.
            bindStatus(CountMetricalData.getResultStatus(WeightConverter.getMode(scaleRecord), scaleRecord), tvFatStatus);
            tvFatStatus.setVisibility(VISIBLE);
        } else {
            tvFatValue.setText(FormatConfig.EMPTY_VALUE);
            tvFatStatus.setVisibility(android.view.View.INVISIBLE);
        }

        // Each remaining metric follows the same rule: a positive value with a range shows the
        // value with a percent sign plus a visible badge, and anything else shows the placeholder
        // with the badge INVISIBLE so the layout keeps its size.
        if (scaleRecord.getMoisture() > 0 && scaleRecord.getMoistureRange() != null) {
            tvHydrationValue.setText(scaleRecord.getMoisture() + "%");
            bindStatus(CountMetricalData.getResultStatus(CountMetricalData.Mode.MOISTURE, scaleRecord), tvHydrationStatus);
            tvHydrationStatus.setVisibility(VISIBLE);
        } else {
            tvHydrationValue.setText(FormatConfig.EMPTY_VALUE);
            tvHydrationStatus.setVisibility(android.view.View.INVISIBLE);
        }

        if (scaleRecord.getMuscle() > 0 && scaleRecord.getMuscleRange() != null) {
            tvMuscleValue.setText(scaleRecord.getMuscle() + "%");
            bindStatus(CountMetricalData.getResultStatus(CountMetricalData.Mode.MUSCLE, scaleRecord), tvMuscleStatus);
            tvMuscleStatus.setVisibility(VISIBLE);
        } else {
            tvMuscleValue.setText(FormatConfig.EMPTY_VALUE);
            tvMuscleStatus.setVisibility(android.view.View.INVISIBLE);
        }

        if (scaleRecord.getBone() > 0 && scaleRecord.getBoneRange() != null) {
            tvBoneValue.setText(scaleRecord.getBone() + "%");
            bindStatus(CountMetricalData.getResultStatus(CountMetricalData.Mode.BONE, scaleRecord), tvBoneStatus);
            tvBoneStatus.setVisibility(VISIBLE);
        } else {
            tvBoneValue.setText(FormatConfig.EMPTY_VALUE);
            tvBoneStatus.setVisibility(android.view.View.INVISIBLE);
        }


        // Both pager pages get the same record and icon and differ only in fat mode: true on the
        // first page, false on the second. Each chain ends with bindWeightValues, which applies
        // the settings.
        firstPeopleView.setHighlightStyle(true)
                .setIconResource(WeightConverter.getLabelRes(scaleRecord, true))
                .setWeight(scaleRecord)
                .setFatMode(true)
                .bindWeightValues();


        secondPeopleView.setHighlightStyle(true)
                .setIconResource(WeightConverter.getLabelRes(scaleRecord, true))
                .setWeight(scaleRecord)
                .setFatMode(false)
                .bindWeightValues();
    }

}
