package com.cynorel.movinglife.ui.home.history.weight;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.cynorel.movinglife.base.BaseFragment;
import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType;
import com.cynorel.movinglife.ui.utils.DrawableFactory;
import com.cynorel.movinglife.view.chart.MyLineChart;
import com.drarebex.weight.data.cache.SWeightCacheType;
import com.drarebex.weight.db.model.SWeight;

import java.util.ArrayList;
import java.util.List;

import o0000O0O.OooOOO0_2;
import o0000O0O.OooOOOO_2;
import o0000O0O.OooO_2;

import o0000OO0.OooOO0O_2;

import app.history.data.WeightCacheSource;

import app.history.weight.WeightCacheTypeMapper;
import app.history.weight.WeightValueFormatter;

import app.util2.DensityUtils;
import app.util2.FormatConfig;
import app.util2.LayoutDirectionUtil;
import app.util2.WeightFormat;

import app.user2.UserManager;
import app.weight.WeightManager;

/**
 * Line chart for one HistoryWeightType. setPresenter must be called before any load method, and
 * setWeightType before the view is created, because both are used without checks.
 */
public class WeightChartFragment extends BaseFragment {
    @BindView
    MyLineChart chart;
    @BindView
    LinearLayout llCover;
    @BindView
    TextView chartUnit;
    @BindView
    View notDataLayout;
    private OnEntrySelectedListener callback;
    private HistoryWeightType weightType = HistoryWeightType.WEIGHT;
    private SWeightCacheType cacheType = SWeightCacheType.WEIGHT;
    private WeightCacheSource presenter;
    private WeightMarkerView marker;
    private WeightAxisFormatter axisFormatter = new WeightAxisFormatter();
    private WeightValueFormatter leftAxisFormatter;
    private WeightEntry selectedEntry = null;
    private int themeColor;
    private int axisColor;
    private List entries;
    private Unbinder unbinder;

    /**
     * In right-to-left layouts the list is walked in its own order; otherwise it is walked from
     * its end, so the two directions run opposite ways.
     */
    private List convertToEntries(List weightList) {
        List<WeightEntry> entries = new ArrayList<>();
        float x = 0;
        if (LayoutDirectionUtil.isRtl(getContext())) {
            for (int i = 0; i <= weightList.size() - 1; i++) {
                SWeight weight = (SWeight) weightList.get(i);
                WeightEntry entry = new WeightEntry(
                        presenter.isAverageMode() ? weight.getStatisticsAverage() : weight.getStatisticsLastest(),
                        UserManager.getInstance()
                                .getNetworkApi()
                                .getCurrentUser(),
                        weightType);
                // Only entries with OooO0Oo() > 0 are kept, and x advances only for kept entries.
                // This keeps positions at 0, 2, 4, … with no gaps, which matches
                // WeightAxisFormatter's value / 2 lookup.
                if (entry.OooO0Oo() > 0) {
                    entry.OooOOOO(x * 2);
                    entries.add(entry);
                    ++x;
                }
            }
        } else {
            for (int i = weightList.size() - 1; i >= 0; i--) {
                SWeight weight = (SWeight) weightList.get(i);
                WeightEntry entry = new WeightEntry(
                        presenter.isAverageMode() ? weight.getStatisticsAverage() : weight.getStatisticsLastest(),
                        UserManager.getInstance()
                                .getNetworkApi()
                                .getCurrentUser(),
                        weightType);
                // Same filter and spacing as the right-to-left branch.
                if (entry.OooO0Oo() > 0) {
                    entry.OooOOOO(x * 2);
                    entries.add(entry);
                    ++x;
                }
            }
        }

        return entries;
    }

    /**
     * Relies on initView having already created marker and leftAxisFormatter.
     */
    private void setupChart() {
        axisColor = getResources().getColor(2131099884);
        if (chart != null) {
            chart.getLegend().OooO0oO(false);
            chart.getDescription().OooO0oO(false);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.OooO0oO(false);
            chart.setScaleEnabled(false);
            chart.setNoDataText(FormatConfig.EMPTY_VALUE);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.Oooo0o(false);

            leftAxis.OooOO0o(
                    10f, 10f, 0f);

            leftAxis.Oooo0O0(1.0f);
            leftAxis.setValueFormatter(leftAxisFormatter);

            leftAxis.Ooooooo(true);

            leftAxis.Oooo0o0(0.0f);
            leftAxis.Oooo0(axisColor);
            leftAxis.OooO0oo(axisColor);
            leftAxis.OooO(DensityUtils.spToPx(getContext(), 10));
            leftAxis.setLabelCount(2, true);

            XAxis xAxis = chart.getXAxis();
            xAxis.OooO0oO(true);
            xAxis.Oooo0o0(0.0f);
            xAxis.OooOO0(DensityUtils.dpToPx(getContext(), 20));
            xAxis.setValueFormatter(axisFormatter);

            xAxis.Oooo0O0(1.0f);
            xAxis.Oooo0o(true);

            xAxis.OooOO0o(
                    10f, 5f, 0f);
            xAxis.Oooo0oO(true);
            xAxis.OooO(DensityUtils.spToPx(getContext(), 10));

            marker.setChartView(chart);
            // Tapping the marker forwards its entry to the callback; with no callback set, the tap
            // is ignored.
            marker.setCb(new WeightMarkerView.OnMarkerTapListener() {
                @Override
                public void onMarkerTap(WeightEntry entry) {
                    if (callback != null) {
                        callback.onEntrySelected(entry);
                    }
                }
            });

            chart.setMarker(marker);

            chart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            xAxis.Oooo0(axisColor);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


            // A selection is stored and passed on through showSelectedEntry. The other callback
            // clears it, so later showSelectedEntry calls do nothing.
            chart.setOnChartValueSelectedListener(
                    new o0000OOo.OooO0OO_2() {
                        @Override
                        public void OooO00o(Entry e, o0000O.OooO0o_2 highlight) {
                            selectedEntry = (WeightEntry) e;
                            showSelectedEntry();
                        }

                        @Override
                        public void OooO0O0() {
                            selectedEntry = null;
                        }
                    });

            chart.setDoubleTapToZoomEnabled(false);
            chart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void OooO00o(MotionEvent event, ChartTouchListener.ChartGesture gesture) {

                }

                @Override
                public void OooO0O0(MotionEvent event, float dX, float dY) {

                }

                @Override
                public void onChartFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

                }

                @Override
                public void OooO0Oo(MotionEvent event) {

                }

                @Override
                public void OooO0o(MotionEvent event) {

                }

                @Override
                public void OooO0o0(MotionEvent event) {

                }

                @Override
                public void OooO0oO(MotionEvent event, float dX, float dY) {

                }

                @Override
                public void OooO0oo(MotionEvent event, ChartTouchListener.ChartGesture gesture) {
                    // During a drag, the highlight under the touch point is looked up on every
                    // move and passed back to the chart.
                    if (gesture == ChartTouchListener.ChartGesture.DRAG) {
                        o0000O.OooO0o_2 entry = chart.getHighlighter()
                                .OooO00o(
                                        event.getRawX(), event.getRawY());
                        chart.OooOOO(entry);
                    }
                }
            });
        }
    }

    /**
     * Returns early until the views are bound. chartTypeAxis picks the label style.
     * maxEntriesCount caps the span and label count; with no data, it alone sizes the axis.
     */
    private void showChartData(List weightList, int maxEntriesCount, int chartTypeAxis) {
        if (llCover == null) {
            return;
        }

        Log.e("TAG", "loadData: " + weightList.size());
        themeColor = resolveColor(2131099752);

        llCover.setVisibility(View.GONE);
        entries = convertToEntries(weightList);

        // Set before the chart data is replaced below, so labels index into the same list that
        // supplies the points.
        axisFormatter.setEntries(entries);
        axisFormatter.setChartType(chartTypeAxis);

        chart.OooO0Oo();


        o0000O0.OooO00o_2 xAxis = chart.getXAxis();
        xAxis.Oooo0oo(2);
        xAxis.Oooo00o();
        xAxis.Oooo0o0(-1);
        if (!entries.isEmpty()) {
            // With n entries the last position is 2(n − 1) and 2n − 1 is passed. For example, 5
            // entries put the last point at 8, and 9 is passed.
            xAxis.Oooo0OO((entries.size() * 2) - 1);
            // The span covers at most maxEntriesCount entries: 20 entries with a cap of 7 gives 0
            // to 14.
            chart.OoooOO0(0, Math.min(entries.size(), maxEntriesCount) * 2);
            xAxis.Oooo(Math.min(entries.size(), maxEntriesCount) + 1);
            xAxis.Oooo0o(true);
        } else {
            xAxis.Oooo0OO((maxEntriesCount * 2) - 1);
            xAxis.Oooo(maxEntriesCount + 1);
            xAxis.Oooo0o(false);
        }
        updateChartData(entries);
        if (entries != null && entries.size() > 0) {
            WeightEntry weightEntry = (WeightEntry) entries.get(entries.size() - 1);
            // Right-to-left layouts start at -4. Otherwise the chart is anchored on the last
            // entry's OooO(), with 4 subtracted for the first call.
            if (LayoutDirectionUtil.isRtl(getContext())) {
                chart.OoooO0(-4);
                chart.OooOO0o(0, 0);
            } else {
                chart.OoooO0(weightEntry.OooO() - 4);
                chart.OooOO0o(weightEntry.OooO(), 0);
            }

            notDataLayout.setVisibility(View.GONE);
        } else {
            // An empty result is reported to the presenter. This includes lists whose entries were
            // all dropped for non-positive values.
            presenter.onEmptyData();
            notDataLayout.setVisibility(View.VISIBLE);
        }
    }

    private float getFillLinePosition(o0000OO.OooO0OO_2 dataSet, OooOO0O_2 dataProvider) {
        if (chart == null) {
            return 0;
        }
        return chart.getAxisLeft()
                .OooOOOo();
    }

    /**
     * If the chart already holds a data set, only its entries are swapped so its styling stays.
     * Otherwise a new styled set is built. In both cases the left axis range is recomputed
     * afterwards.
     */
    private void updateChartData(List entries) {
        OooOOO0_2 old = chart.getData();
        // These defaults apply when entries is empty.
        float minValue = 0;
        float maxValue = 100;
        LineDataSet oldDataSet;
        if (old != null && ((OooOOOO_2) chart.getData())
                .OooO0o0() > 0) {
            oldDataSet = (LineDataSet) ((OooOOOO_2) chart.getData())
                    .OooO0Oo(0);
            oldDataSet.o00ooo(entries);
        } else {
            oldDataSet = new LineDataSet(entries, "");

            oldDataSet.OooooOO(false);

            oldDataSet.o0Oo0oo();

            oldDataSet.Ooooooo(true);

            oldDataSet.OooooO0(themeColor);
            oldDataSet.oo0o0Oo(themeColor);

            oldDataSet.o0OOO0o(2f);
            oldDataSet.o000OOo(5f);
            oldDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            oldDataSet.o0ooOOo(true);

            // The gradient runs from the theme colour at 64/255 alpha to white. refreshResources
            // rebuilds it the same way.
            oldDataSet.setFillDrawable(DrawableFactory.createGradient(
                    Color.argb(64, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)), Color.WHITE));
            oldDataSet.o00oO0o(themeColor);
            oldDataSet.o0ooOO0(2f);
            oldDataSet.o00oO0O(false);

            oldDataSet.Oooooo(1);
            oldDataSet.Oooooo0(new DashPathEffect(new float[]{10, 5}, 0));
            oldDataSet.OoooooO(15f);

            oldDataSet.o0OoOo0(Color.parseColor("#BDC1D3"));
            oldDataSet.o0O0O00(3f);
            oldDataSet.ooOO(9f);

            oldDataSet.OooooOo(false);

            oldDataSet.setFillFormatter(this::getFillLinePosition);


            // create a data object with the data sets
            ArrayList<o0000OO.OooO0OO_2> dataSets = new ArrayList<>();
            dataSets.add(oldDataSet);
            OooOOOO_2 data = new OooOOOO_2(dataSets);

            // set data
            chart.setData(data);

        }

        // Left axis range: the values' spread padded by half of it on each side
        if (entries != null && !entries.isEmpty()) {
            float a = 0;
            float b = 0;
            for (Object entry1 : entries) {
                OooO_2 entry = (Entry) entry1;
                // Here 0 means "unset". Only entries with OooO0Oo() > 0 reach here, so the first
                // entry seeds both a (the maximum) and b (the minimum).
                if (a == 0) {
                    a = entry.OooO0Oo();
                }
                if (b == 0) {
                    b = entry.OooO0Oo();
                }
                if (entry.OooO0Oo() > a) {
                    a = entry.OooO0Oo();
                }
                if (entry.OooO0Oo() < b) {
                    b = entry.OooO0Oo();
                }
            }


            // Example: values 60 to 70 give padding 5 and a range of 55 to 75 before rounding.
            double padding = (a - b) * 0.5f;
            float actualMin = (float) (b - padding);
            float actualMax = (float) (a + padding);

            // When all values are equal, the padding is half the value instead, e.g. 60 gives 30
            // to 90.
            if (actualMin == actualMax) {
                float fallbackPadding = (float) (actualMax * 0.5f);
                minValue = (float) Math.floor(actualMin - fallbackPadding);
                maxValue = (float) Math.ceil(actualMax + fallbackPadding);
            } else {
                minValue = (float) Math.floor(actualMin);
                maxValue = (float) Math.ceil(actualMax);
            }
            // Percent-like types are capped at 100. Every type is floored at 0 just below.
            switch (weightType) {
                case FAT_RATE:
                case WATER_RATE:
                case BONE_MUSCLE:
                case BONE:
                case PROTEIN:
                case MUSCLE_RATE:
                case BODY_AGE:
                case MUSCLE_STORAGE_LEVEL:
                case CI:
                    maxValue = Math.min(100, maxValue);
                    break;
                case WEIGHT:
                case SUB_FAT:
                case LEAN_BODY_MASS:
                case BMR:
                case AMR:
                case BMI:
                case VISCERAL_FAT:
                    break;
            }
            minValue = Math.max(0, minValue);
        }
        o0000O0.OooO00o_2 leftAxis = chart.getAxisLeft();
        leftAxis.Oooo0o0(minValue);
        leftAxis.Oooo0OO(maxValue);
        oldDataSet.Ooooo00();
        ((OooOOOO_2) chart.getData())
                .OooOOo();
        chart.OooOo0();
    }

    /**
     * Mass metrics follow FormatConfig.displayMode: mode 1 and other modes each pick a single unit
     * string, and mode 2 joins two strings with ':'. Unitless metrics get an empty label.
     */
    private void updateUnitText() {
        if (chartUnit == null) {
            return;
        }
        String unit = "";
        switch (weightType) {
            case WEIGHT:
            case SUB_FAT:
            case LEAN_BODY_MASS:
                int displayMode = FormatConfig.displayMode;
                switch (displayMode) {
                    case 1:
                        unit = WeightFormat.app.getResString(2131887375);
                        break;
                    case 2:
                        unit = WeightFormat.app.getResString(2131887383) + ":" + WeightFormat.app.getResString(
                                2131887375);
                        break;
                    default:
                        unit = WeightFormat.app.getResString(2131887373);
                }
                break;
            case BMI:
            case BODY_AGE:
            case MUSCLE_STORAGE_LEVEL:
            case CI:
            case VISCERAL_FAT:
                break;
            case BMR:
            case AMR:
                unit = WeightFormat.app.getResString(2131887372);
                break;
            case FAT_RATE:
            case WATER_RATE:
            case BONE_MUSCLE:
            case BONE:
            case PROTEIN:
            case MUSCLE_RATE:
                unit = "%";
                break;
        }
        chartUnit.setText(unit);
    }

    @Override
    public int getLayoutId() {
        return 2131558574;
    }

    /**
     * Formatter and marker capture weightType here, so a later setWeightType does not reach them.
     */
    @Override
    public void initView(View view) {
        leftAxisFormatter = new WeightValueFormatter(weightType);
        marker = new WeightMarkerView(getContext(), 2131558516, weightType);

        refreshResources();
    }

    /**
     * Does nothing until rootView exists. Re-applies texts and the theme colour, and recolours an
     * existing data set in place to match updateChartData's styling.
     */
    public void refreshResources() {
        Log.e("TAG", "------------freshResource: " + rootView);
        if (rootView == null) {
            return;
        }


        TextView timeFilter = rootView.findViewById(2131362922);
        timeFilter.setText(resolveString(2131887112));

        TextView weightUnit = rootView.findViewById(2131362921);
        weightUnit.setText(resolveString(2131886913));

        TextView bmi = rootView.findViewById(2131362918);
        bmi.setText(resolveString(2131887457));

        themeColor = resolveColor(2131099752);

        marker.setColor(themeColor);
        TextView tvUnit = rootView.findViewById(2131362101);
        tvUnit.setTextColor(themeColor);

        if (chart != null && chart.getData() != null) {
            LineDataSet dataSet = (LineDataSet) ((OooOOOO_2) chart.getData())
                    .OooO0Oo(0);

            // change colors
            dataSet.OooooO0(themeColor);
            dataSet.oo0o0Oo(themeColor);
            dataSet.o00oO0o(themeColor);
            dataSet.setFillDrawable(DrawableFactory.createGradient(
                    Color.argb(64, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)), Color.WHITE));
            chart.OooOo0();

        }

        // Re-sends the current selection, if any, to the presenter.
        showSelectedEntry();
        updateUnitText();
    }

    public HistoryWeightType getWeightType() {
        return weightType;
    }

    public void setCallback(OnEntrySelectedListener callback) {
        this.callback = callback;
    }

    public void showSelectedEntry() {
        if (selectedEntry == null) {
            return;
        }
        presenter.addEntry(selectedEntry, weightType);
    }

    /**
     * Each loader queries the cache for cacheType and the presenter's key. It then passes the
     * presenter's limit and a label style to showChartData.
     */
    public void loadWeekData() {
        List weightList = WeightManager.getInstance()
                .getPendingQueue()
                .queryWeek(cacheType, presenter.getCacheKey());
        showChartData(weightList, presenter.getWeekLimit(), 1);
    }

    public void loadMonthData() {
        List weightList = WeightManager.getInstance()
                .getPendingQueue()
                .queryMonth(cacheType, presenter.getCacheKey());
        showChartData(weightList, presenter.getMonthLimit(), 2);
    }

    public void loadYearData() {
        List weightList = WeightManager.getInstance()
                .getPendingQueue()
                .queryYear(cacheType, presenter.getCacheKey());
        showChartData(weightList, presenter.getYearLimit(), 4);
    }

    public void setPresenter(WeightCacheSource presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupChart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bound views are used by setupChart, showChartData and updateUnitText until
        // onDestroyView releases them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are null after this; the llCover and chartUnit checks stop late calls from
        // touching them.
        if (unbinder != null) unbinder.unbind();
    }

    public void loadQuarterData() {
        List weightList = WeightManager.getInstance()
                .getPendingQueue()
                .queryQuarter(cacheType, presenter.getCacheKey());
        showChartData(weightList, presenter.getQuarterLimit(), 3);
    }

    /**
     * Keeps cacheType in step with weightType, so change the type only through this method.
     */
    public void setWeightType(HistoryWeightType weightType) {
        this.weightType = weightType;
        cacheType = WeightCacheTypeMapper.toCacheType(weightType);
    }

    public interface OnEntrySelectedListener {
        void onEntrySelected(WeightEntry entry);
    }
}
