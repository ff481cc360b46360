/*
 * Plots one body metric over time as a line chart. A load method reads records for a period from
 * WeightManager's pending queue. convertToEntries turns them into WeightEntry points at even x
 * positions. showChartData then sizes and scrolls the x axis and feeds the shared axis formatter,
 * and updateChartData fills the single data set and fits the left axis. Highlighting a point
 * stores it in selectedEntry and hands it to the presenter, while a marker tap goes to the
 * OnEntrySelectedListener. setWeightType must run before initView, and setPresenter must run
 * before any load.
 */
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
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseFragment;
import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType;
import com.cynorel.movinglife.ui.utils.DrawableFactory;
import com.cynorel.movinglife.view.chart.MyLineChart;
import com.drarebex.weight.data.cache.SWeightCacheType;
import com.drarebex.weight.db.model.SWeight;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import app.history.data.WeightCacheSource;

import app.history.weight.WeightCacheTypeMapper;
import app.history.weight.WeightValueFormatter;

import app.util2.DensityUtils;
import app.util2.FormatConfig;
import app.util2.LayoutDirectionUtil;
import app.util2.UnitFormatter;

import app.user2.UserManager;
import app.weight.WeightManager;

public class WeightChartFragment extends BaseFragment {
    @BindView(R.id.chart)
    MyLineChart chart;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.chart_unit)
    TextView chartUnit;
    @BindView(R.id.notDataLayout)
    View notDataLayout;
    /**
     * Gets the entry behind a tapped marker; may stay null, which the marker listener checks.
     */
    private OnEntrySelectedListener callback;
    /**
     * weightType and cacheType are kept in step only through setWeightType, which maps one to the
     * other.
     */
    private HistoryWeightType weightType = HistoryWeightType.WEIGHT;
    private SWeightCacheType cacheType = SWeightCacheType.WEIGHT;
    /**
     * Gives the read mode (isReady), the cache type passed to the queue and the per-period point
     * count, and takes selected entries; it is never null-checked, so it must be set before
     * loading or selecting.
     */
    private WeightCacheSource presenter;
    private WeightMarkerView marker;
    /**
     * A single instance reused across loads; showChartData replaces its entries and chart type
     * every time.
     */
    private WeightAxisFormatter axisFormatter = new WeightAxisFormatter();
    private WeightValueFormatter leftAxisFormatter;
    /**
     * Last highlighted point, or null after onNothingSelected; refreshResources sends it to the
     * presenter again.
     */
    private WeightEntry selectedEntry = null;
    private int themeColor;
    private int axisColor;
    private List entries;
    private Unbinder unbinder;

    /**
     * Picks the average statistic when presenter.isReady() and the latest one otherwise, and
     * passes it with the current user and weightType. Example: values 70, 0, 71 in walk order give
     * points at x = 0 and x = 2.
     */
    private List convertToEntries(List weightList) {
        List<WeightEntry> entries = new ArrayList<>();
        float x = 0;
        if (LayoutDirectionUtil.isRtl(getContext())) {
            for (int i = 0; i <= weightList.size() - 1; i++) {
                SWeight weight = (SWeight) weightList.get(i);
                WeightEntry entry = new WeightEntry(
                        presenter.isReady() ? weight.getStatisticsAverage() : weight.getStatisticsLastest(),
                        UserManager.getInstance()
                                .getNetworkApi()
                                .getCurrentUser(),
                        weightType);
                // Only entries with getY() > 0 are kept, and x advances only for kept entries.
                // This keeps positions at 0, 2, 4, … with no gaps, which matches
                // WeightAxisFormatter's value / 2 lookup.
                if (entry.getY() > 0) {
                    entry.setX(x * 2);
                    entries.add(entry);
                    ++x;
                }
            }
        } else {
            // Left-to-right layouts walk the records from the end, so the two layout directions
            // read the list in opposite orders.
            for (int i = weightList.size() - 1; i >= 0; i--) {
                SWeight weight = (SWeight) weightList.get(i);
                WeightEntry entry = new WeightEntry(
                        presenter.isReady() ? weight.getStatisticsAverage() : weight.getStatisticsLastest(),
                        UserManager.getInstance()
                                .getNetworkApi()
                                .getCurrentUser(),
                        weightType);
                if (entry.getY() > 0) {
                    entry.setX(x * 2);
                    entries.add(entry);
                    ++x;
                }
            }
        }

        return entries;
    }

    /**
     * Styles the chart and wires its listeners once. If the chart view is not bound, only the axis
     * colour is read. It needs the marker and left formatter that initView creates.
     */
    private void setupChart() {
        axisColor = getResources().getColor(2131099884);
        if (chart != null) {
            chart.getLegend().setEnabled(false);
            chart.getDescription().setEnabled(false);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
            // Scaling is turned off, and double-tap zoom is turned off further down, so only
            // showChartData changes the visible range.
            chart.setScaleEnabled(false);
            chart.setNoDataText(FormatConfig.EMPTY_VALUE);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawGridLines(false);

            leftAxis.enableGridDashedLine(
                    10f, 10f, 0f);

            leftAxis.setAxisLineWidth(1.0f);
            leftAxis.setValueFormatter(leftAxisFormatter);

            leftAxis.setDrawTopYLabelEntry(true);

            // Provisional: updateChartData replaces both left-axis bounds on every load.
            leftAxis.setAxisMinimum(0.0f);
            leftAxis.setAxisLineColor(axisColor);
            leftAxis.setTextColor(axisColor);
            leftAxis.setTextSize(DensityUtils.spToPx(getContext(), 10));
            // Forcing exactly two labels prints only the bottom and top bounds.
            leftAxis.setLabelCount(2, true);

            XAxis xAxis = chart.getXAxis();
            xAxis.setEnabled(true);
            // showChartData later resets this minimum to -1.
            xAxis.setAxisMinimum(0.0f);
            xAxis.setXOffset(DensityUtils.dpToPx(getContext(), 20));
            xAxis.setValueFormatter(axisFormatter);

            xAxis.setAxisLineWidth(1.0f);
            xAxis.setDrawGridLines(true);

            xAxis.enableGridDashedLine(
                    10f, 5f, 0f);
            xAxis.setDrawLabels(true);
            xAxis.setTextSize(DensityUtils.spToPx(getContext(), 10));

            // The marker needs the chart view to place itself; its tap listener forwards the entry
            // only when a callback is set.
            marker.setChartView(chart);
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

            xAxis.setAxisLineColor(axisColor);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


            // Selecting a point stores it and pushes it to the presenter at once; deselecting only
            // clears the field and does not tell the presenter.
            chart.setOnChartValueSelectedListener(
                    new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
                            selectedEntry = (WeightEntry) e;
                            showSelectedEntry();
                        }

                        @Override
                        public void onNothingSelected() {
                            selectedEntry = null;
                        }
                    });

            chart.setDoubleTapToZoomEnabled(false);
            // Only the end of a drag does anything: it highlights the point under the finger's
            // final position, so the highlight stays where the finger lifted.
            chart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent event, ChartTouchListener.ChartGesture gesture) {

                }

                @Override
                public void onChartScale(MotionEvent event, float dX, float dY) {

                }

                @Override
                public void onChartFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

                }

                @Override
                public void onChartDoubleTapped(MotionEvent event) {

                }

                @Override
                public void onChartSingleTapped(MotionEvent event) {

                }

                @Override
                public void onChartLongPressed(MotionEvent event) {

                }

                @Override
                public void onChartTranslate(MotionEvent event, float dX, float dY) {

                }

                @Override
                public void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture gesture) {
                    if (gesture == ChartTouchListener.ChartGesture.DRAG) {
                        com.github.mikephil.charting.highlight.Highlight highlight = chart.getHighlighter()
                                .getHighlight(
                                        event.getX(), event.getY());
                        chart.highlightValue(highlight);
                    }
                }
            });
        }
    }

    /**
     * Shared by the four load methods: maxEntriesCount caps how many points fit in view, and
     * chartTypeAxis picks the label format. Returns early when views are not bound.
     */
    private void showChartData(List weightList, int maxEntriesCount, int chartTypeAxis) {
        if (llCover == null) {
            return;
        }

        Log.e("TAG", "loadData: " + weightList.size());
        // The colour is read again on each load because the new data set built below takes its
        // colours from it.
        themeColor = getResourceDimension(2131099752);

        llCover.setVisibility(View.GONE);
        entries = convertToEntries(weightList);

        // The formatter must hold the same list the chart plots, or labels drift away from their
        // points.
        axisFormatter.setEntries(entries);
        axisFormatter.setChartType(chartTypeAxis);

        // Dropping the old data makes updateChartData build a fresh data set in the current theme
        // colour.
        chart.clear();


        com.github.mikephil.charting.components.AxisBase xAxis = chart.getXAxis();
        xAxis.setGranularity(2);
        xAxis.resetAxisMinimum();
        // A minimum of -1 leaves half a two-unit step before the first point at x = 0.
        xAxis.setAxisMinimum(-1);
        if (!entries.isEmpty()) {
            // The axis ends one unit past the last point: 5 entries sit at 0 to 8, so the maximum
            // is 9.
            xAxis.setAxisMaximum((entries.size() * 2) - 1);
            // The view spans at most maxEntriesCount points: 20 entries with a cap of 7 show an x
            // span of 14 and can be scrolled.
            chart.setVisibleXRange(0, Math.min(entries.size(), maxEntriesCount) * 2);
            xAxis.setLabelCount(Math.min(entries.size(), maxEntriesCount) + 1);
            xAxis.setDrawGridLines(true);
        } else {
            // With no data, the axis still spans maxEntriesCount slots, so the formatter's
            // fallback dates fill it: a cap of 7 gives -1 to 13.
            xAxis.setAxisMaximum((maxEntriesCount * 2) - 1);
            xAxis.setLabelCount(maxEntriesCount + 1);
            xAxis.setDrawGridLines(false);
        }
        updateChartData(entries);
        if (entries != null && entries.size() > 0) {
            WeightEntry weightEntry = (WeightEntry) entries.get(entries.size() - 1);
            // Right-to-left layouts start at -4. Otherwise the chart is anchored on the last
            // entry's getX(), with 4 subtracted for the first call.
            if (LayoutDirectionUtil.isRtl(getContext())) {
                chart.moveViewToX(-4);
                // This two-argument highlightValue also notifies the value-selected listener, so
                // the highlighted point becomes selectedEntry and reaches the presenter.
                chart.highlightValue(0, 0);
            } else {
                chart.moveViewToX(weightEntry.getX() - 4);
                chart.highlightValue(weightEntry.getX(), 0);
            }

            notDataLayout.setVisibility(View.GONE);
        } else {
            // An empty result clears the presenter's state and shows the no-data layout.
            presenter.clear();
            notDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The area under the line is filled down to the left-axis minimum, so shading reaches the
     * bottom of whatever range updateChartData chose; returns 0 once the chart view is gone.
     */
    private float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, LineDataProvider dataProvider) {
        if (chart == null) {
            return 0;
        }
        return chart.getAxisLeft()
                .getAxisMinimum();
    }

    /**
     * Puts entries into the single line data set and recomputes the left-axis range. minValue and
     * maxValue start at 0 and 100, and an empty or null list keeps that range.
     */
    private void updateChartData(List entries) {
        ChartData old = chart.getData();
        float minValue = 0;
        float maxValue = 100;
        LineDataSet dataSet;
        // Reusing the set swaps only its values and keeps the styling from its first build.
        if (old != null && ((LineData) chart.getData())
                .getDataSetCount() > 0) {
            dataSet = (LineDataSet) ((LineData) chart.getData())
                    .getDataSetByIndex(0);
            dataSet.setValues(entries);
        } else {
            dataSet = new LineDataSet(entries, "");

            dataSet.setDrawIcons(false);

            dataSet.disableDashedLine();

            dataSet.setHighlightEnabled(true);

            dataSet.setColor(themeColor);
            dataSet.setCircleColor(themeColor);

            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(5f);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSet.setDrawFilled(true);

            // Alpha 64 of 255 gives a roughly quarter-opaque theme tint paired with white;
            // refreshResources rebuilds the same drawable when the colour changes.
            dataSet.setFillDrawable(DrawableFactory.createGradientDrawable(
                    Color.argb(64, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)), Color.WHITE));
            dataSet.setCircleHoleColor(themeColor);
            dataSet.setCircleHoleRadius(2f);
            dataSet.setDrawCircleHole(false);

            dataSet.setFormLineWidth(1);
            dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
            dataSet.setFormSize(15f);

            dataSet.setHighLightColor(Color.parseColor("#BDC1D3"));
            dataSet.setHighlightLineWidth(3f);
            dataSet.setValueTextSize(9f);

            dataSet.setDrawValues(false);

            dataSet.setFillFormatter(this::getFillLinePosition);


            // create a data object with the data sets
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);

        }

        // Left axis range: the values' spread padded by half of it on each side
        if (entries != null && !entries.isEmpty()) {
            float a = 0;
            float b = 0;
            for (Object entry1 : entries) {
                Entry entry = (Entry) entry1;
                // Here 0 means "unset". Only entries with getY() > 0 reach here, so the first
                // entry seeds both a (the maximum) and b (the minimum).
                if (a == 0) {
                    a = entry.getY();
                }
                if (b == 0) {
                    b = entry.getY();
                }
                if (entry.getY() > a) {
                    a = entry.getY();
                }
                if (entry.getY() < b) {
                    b = entry.getY();
                }
            }


            // Values 60 to 70 get padding 5, so the range is 55 to 75. Values 70.4 to 71.2 get
            // padding 0.4, so 70.0 to 71.6 becomes 70 to 72 after floor and ceil.
            double padding = (a - b) * 0.5f;
            float actualMin = (float) (b - padding);
            float actualMax = (float) (a + padding);

            // Equal values give zero padding, so half the value is added on each side instead: a
            // single reading of 80 gives 40 to 120.
            if (actualMin == actualMax) {
                float fallbackPadding = (float) (actualMax * 0.5f);
                minValue = (float) Math.floor(actualMin - fallbackPadding);
                maxValue = (float) Math.ceil(actualMax + fallbackPadding);
            } else {
                minValue = (float) Math.floor(actualMin);
                maxValue = (float) Math.ceil(actualMax);
            }
            // The first nine types cap the top at 100, so a range of 40 to 120 becomes 40 to 100;
            // the other seven keep the computed maximum.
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
            // The bottom is floored at 0: values 2 to 10 pad to -2 to 14 and end as 0 to 14.
            minValue = Math.max(0, minValue);
        }
        com.github.mikephil.charting.components.AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(minValue);
        leftAxis.setAxisMaximum(maxValue);
        // Each level is notified so that the data set's min and max, the LineData totals and the
        // chart's axis layout are all recomputed before the next draw.
        dataSet.notifyDataSetChanged();
        ((LineData) chart.getData())
                .notifyDataChanged();
        chart.notifyDataSetChanged();
    }

    /**
     * Mass-type metrics follow FormatConfig.displayMode, and mode 2 joins two unit strings with a
     * colon. The percentage metrics show "%", and the types grouped with BMI show no unit.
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
                        unit = UnitFormatter.app.getResString(2131887375);
                        break;
                    case 2:
                        unit = UnitFormatter.app.getResString(2131887383) + ":" + UnitFormatter.app.getResString(
                                2131887375);
                        break;
                    default:
                        unit = UnitFormatter.app.getResString(2131887373);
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
                unit = UnitFormatter.app.getResString(2131887372);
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
     * The formatter and marker capture weightType here, so a later setWeightType does not reach
     * them.
     */
    @Override
    public void initView(View view) {
        leftAxisFormatter = new WeightValueFormatter(weightType);
        marker = new WeightMarkerView(getContext(), 2131558516, weightType);

        refreshResources();
    }

    /**
     * Returns early before the root view exists. Otherwise it reapplies texts and the theme
     * colour, recolours an existing data set in place, and resends the selection and unit text;
     * marker must already exist.
     */
    public void refreshResources() {
        Log.e("TAG", "------------freshResource: " + rootView);
        if (rootView == null) {
            return;
        }


        TextView noHistoricalTitle = rootView.findViewById(R.id.no_historical_title);
        noHistoricalTitle.setText(getResourceText(2131887112));

        TextView noHistoricalContent = rootView.findViewById(R.id.no_historical_content);
        noHistoricalContent.setText(getResourceText(2131886913));

        TextView noData = rootView.findViewById(R.id.noData);
        noData.setText(getResourceText(2131887457));

        themeColor = getResourceDimension(2131099752);

        marker.setColor(themeColor);
        TextView tvUnit = rootView.findViewById(R.id.chart_unit);
        tvUnit.setTextColor(themeColor);

        if (chart != null && chart.getData() != null) {
            LineDataSet dataSet = (LineDataSet) ((LineData) chart.getData())
                    .getDataSetByIndex(0);

            // change colors
            dataSet.setColor(themeColor);
            dataSet.setCircleColor(themeColor);
            dataSet.setCircleHoleColor(themeColor);
            dataSet.setFillDrawable(DrawableFactory.createGradientDrawable(
                    Color.argb(64, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)), Color.WHITE));
            chart.notifyDataSetChanged();

        }

        showSelectedEntry();
        updateUnitText();
    }

    public HistoryWeightType getWeightType() {
        return weightType;
    }

    public void setCallback(OnEntrySelectedListener callback) {
        this.callback = callback;
    }

    /**
     * Sends the current selection with weightType to the presenter, and does nothing when nothing
     * is selected.
     */
    public void showSelectedEntry() {
        if (selectedEntry == null) {
            return;
        }
        presenter.addEntry(selectedEntry, weightType);
    }

    /**
     * Reads day records for the metric's and the presenter's cache types; presenter.getLastIndex()
     * sets how many points fit, and axis type 1 labels them by month and day.
     */
    public void loadWeekData() {
        List weightList = WeightManager.getInstance()
                .getPendingQueue()
                .listDayRecords(cacheType, presenter.getCacheType());
        showChartData(weightList, presenter.getLastIndex(), 1);
    }

    /**
     * Reads week records; presenter.getCount() sets the visible point count, and axis type 2
     * labels each point by month.
     */
    public void loadMonthData() {
        List weightList = WeightManager.getInstance()
                .getPendingQueue()
                .listWeekRecords(cacheType, presenter.getCacheType());
        showChartData(weightList, presenter.getCount(), 2);
    }

    /**
     * Reads year records; presenter.getFirstIndex() sets the visible point count, and axis type 4
     * labels each point with a week range.
     */
    public void loadYearData() {
        List weightList = WeightManager.getInstance()
                .getPendingQueue()
                .listYearRecords(cacheType, presenter.getCacheType());
        showChartData(weightList, presenter.getFirstIndex(), 4);
    }

    public void setPresenter(WeightCacheSource presenter) {
        this.presenter = presenter;
    }

    /**
     * setupChart runs here, after onCreateView has bound the view fields it uses.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupChart();
    }

    /**
     * Binds the annotated view fields to the inflated root and keeps the unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding nulls the view fields; the null checks on chart, llCover and chartUnit elsewhere
     * cover calls made after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Reads month records; presenter.getSize() sets the visible point count, and axis type 3
     * labels each point by year.
     */
    public void loadQuarterData() {
        List weightList = WeightManager.getInstance()
                .getPendingQueue()
                .listMonthRecords(cacheType, presenter.getCacheType());
        showChartData(weightList, presenter.getSize(), 3);
    }

    /**
     * Call this before initView so the formatter and marker are created with the new type.
     */
    public void setWeightType(HistoryWeightType weightType) {
        this.weightType = weightType;
        cacheType = WeightCacheTypeMapper.toCacheType(weightType);
    }

    /**
     * Notified with the entry behind a tapped chart marker.
     */
    public interface OnEntrySelectedListener {
        void onEntrySelected(WeightEntry entry);
    }
}
