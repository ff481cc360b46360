/*
 * Shows a line chart of one body part's circumference statistics over a day, week, month or year
 * range. The caller sets the type, statistics provider and selection listener; initView then
 * builds the axis formatter and marker, and onActivityCreated styles the chart. A show method
 * reads its period's list from the CircumferenceManager state holder and hands it to updateChart.
 * updateChart turns the list into evenly spaced entries, lays out the x axis and has updateDataSet
 * fill the single data set and derive the y range. It then scrolls to and highlights one point.
 * Marker clicks reach the listener, and the shared provider is cleared when nothing is selected or
 * there is no data.
 */
package com.cynorel.movinglife.ui.home.history.circumference;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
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
import com.cynorel.movinglife.ui.home.history.constant.HistoryCircumferenceType;
import com.cynorel.movinglife.ui.utils.DrawableFactory;
import com.cynorel.movinglife.view.chart.MyLineChart;
import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsType;
import com.drarebex.circumference.db.model.SCircumference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import app.history.circumference.CircumferenceStatisticsMapper;
import app.history.circumference.CircumferenceValueFormatter;

import app.history.data.CircumferenceCacheSource;

import app.util2.DensityUtils;
import app.util2.FormatConfig;
import app.util2.LayoutDirectionUtil;

import app.user2.UserManager;

import app.circumference.CircumferenceManager;

public class CircumferenceChartFragment extends BaseFragment {
    /**
     * Gets the entry whose marker was clicked; while this is null, clicks are ignored.
     */
    private EntrySelectedListener entrySelectedListener;
    /**
     * Entries last built by updateChart, in chart order; also handed to valueFormatter so x labels
     * line up with points.
     */
    private List entries;
    private int axisColor;
    /**
     * Must be set before any show method runs. Its isReady flag picks average or latest values in
     * toEntries, and it is cleared when the chart has nothing selected or no data.
     */
    private CircumferenceCacheSource statisticsProvider;
    private CircumferenceMarkerView markerView;
    /**
     * Re-read from resources in updateChart and refreshViews, then applied to the data set and the
     * marker.
     */
    private int lineColor;
    private Unbinder unbinder;
    private CircumferenceValueFormatter leftAxisFormatter;
    /**
     * Both types start as neck; setCircumferenceType keeps this pair in step through the mapper.
     */
    private HistoryCircumferenceType circumferenceType = HistoryCircumferenceType.NECK;
    private SCircumferenceStatisticsType statisticsType = SCircumferenceStatisticsType.NECK;
    /**
     * Formats x axis labels from the current entries and range type.
     */
    private CircumferenceAxisFormatter valueFormatter = new CircumferenceAxisFormatter();
    @BindView(R.id.chart)
    MyLineChart chart;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.chartUnit)
    TextView chartUnit;
    @BindView(R.id.not_data_layout)
    View notDataLayout;

    // Only entries with a positive value are kept; they are placed two x units apart.
    private List toEntries(List circumferences){
        // Each kept entry gets x = 2 × (count of entries kept before it), so skipped non-positive
        // values leave no gap.
        ArrayList entryList = new ArrayList();
        // RTL walks the source list front to back and LTR walks it back to front. Take source
        // values [a, 0, c]: RTL puts a at x 0 and c at x 2, while LTR puts c at x 0 and a at x 2.
        if (LayoutDirectionUtil.isRtl(getContext())) {
            float position = 0.0f;
            for(int i = 0; i <= circumferences.size() - 1; i++) {
                SCircumference circumference = (SCircumference) circumferences.get(i);
                // When the provider is ready the average is charted, otherwise the latest value;
                // the entry also carries the current user and the type.
                CircumferenceEntry circumferenceEntry = new CircumferenceEntry(this.statisticsProvider.isReady() ? circumference.getStatisticsAverage() : circumference.getStatisticsLastest(), UserManager.getInstance().getNetworkApi().getCurrentUser(), this.circumferenceType);
                if (circumferenceEntry.getY() > 0.0f) {
                    circumferenceEntry.setX(position * 2.0f);
                    position += 1.0f;
                    entryList.add(circumferenceEntry);
                }
            }
        } else {
            // Mirror of the RTL loop with the index counting down, so the last source item gets x
            // 0.
            int index = circumferences.size() - 1;
            float position = 0.0f;
            while(index >= 0) {
                SCircumference circumference = (SCircumference) circumferences.get(index);
                CircumferenceEntry circumferenceEntry = new CircumferenceEntry(this.statisticsProvider.isReady() ? circumference.getStatisticsAverage() : circumference.getStatisticsLastest(), UserManager.getInstance().getNetworkApi().getCurrentUser(), this.circumferenceType);
                if (circumferenceEntry.getY() > 0.0f) {
                    circumferenceEntry.setX(position * 2.0f);
                    position += 1.0f;
                    entryList.add(circumferenceEntry);
                }
                index--;
            }
        }
        return entryList;
    }

    /**
     * Runs from onActivityCreated and uses markerView and leftAxisFormatter, so initView must have
     * run first. Apart from reading axisColor, it does nothing while chart is unbound.
     */
    private void setupChart() {
        // Read even when the chart is unbound, so axisColor is set either way.
        this.axisColor = getResources().getColor(R.color.dashLine_tx);
        if (this.chart != null) {
            this.chart.getLegend().setEnabled(false);
            this.chart.getDescription().setEnabled(false);
            this.chart.getAxisRight().setEnabled(false);
            this.chart.setScaleEnabled(false);
            this.chart.setNoDataText(FormatConfig.EMPTY_VALUE);

            YAxis axisLeft = this.chart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.enableGridDashedLine(10.0f, 10.0f, 0.0f);
            axisLeft.setAxisLineWidth(1.0f);
            axisLeft.setValueFormatter(this.leftAxisFormatter);
            axisLeft.setDrawTopYLabelEntry(true);
            // Placeholder floor; updateDataSet sets the real bounds each time data arrives.
            axisLeft.setAxisMinimum(0.0f);
            axisLeft.setAxisLineColor(this.axisColor);
            axisLeft.setTextColor(this.axisColor);
            axisLeft.setTextSize(DensityUtils.spToPx(getContext(), 10.0f));
            // Forcing exactly two labels puts them at the bottom and top of the range.
            axisLeft.setLabelCount(2, true);

            XAxis xAxis = this.chart.getXAxis();
            xAxis.setEnabled(true);
            // updateChart later resets this minimum to -1.
            xAxis.setAxisMinimum(0.0f);
            xAxis.setXOffset(DensityUtils.dpToPx(getContext(), 20.0f));

            xAxis.setValueFormatter(this.valueFormatter);
            xAxis.setAxisLineWidth(1.0f);
            xAxis.setDrawGridLines(true);
            xAxis.enableGridDashedLine(10.0f, 5.0f, 0.0f);
            xAxis.setDrawLabels(true);
            xAxis.setTextSize(DensityUtils.spToPx(getContext(), 10.0f));

            // Marker clicks go to the fragment's listener through the callback below.
            this.markerView.setChartView(this.chart);
            this.markerView.setCb(new CircumferenceMarkerView.EntryClickListener() {
                @Override
                public void onEntryClick(CircumferenceEntry entry) {
                    if (CircumferenceChartFragment.this.entrySelectedListener != null) {
                        CircumferenceChartFragment.this.entrySelectedListener.onEntrySelected(entry);
                    }
                }
            });
            this.chart.setMarker(this.markerView);
            this.chart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            xAxis.setAxisLineColor(this.axisColor);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Only deselection acts here; it clears the provider's state.
            this.chart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
                }

                @Override
                public void onNothingSelected() {
                    CircumferenceChartFragment.this.statisticsProvider.clear();
                }
            });
            this.chart.setDoubleTapToZoomEnabled(false);
            // Of all gestures, only the end of a drag does anything.
            this.chart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
                }

                @Override
                public void onChartScale(MotionEvent motionEvent, float scaleX, float scaleY) {
                }

                @Override
                public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
                }

                @Override
                public void onChartDoubleTapped(MotionEvent motionEvent) {
                }

                @Override
                public void onChartSingleTapped(MotionEvent motionEvent) {
                }

                @Override
                public void onChartLongPressed(MotionEvent motionEvent) {
                }

                @Override
                public void onChartTranslate(MotionEvent motionEvent, float dX, float dY) {
                }

                @Override
                public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
                    // Highlight the value under the finger after a drag
                    if (chartGesture == ChartTouchListener.ChartGesture.DRAG) {
                        com.github.mikephil.charting.highlight.Highlight[] highlightArr = new com.github.mikephil.charting.highlight.Highlight[1];
                        // Finds the value nearest the point where the drag ended and selects it,
                        // so the marker follows the finger.
                        highlightArr[0] = CircumferenceChartFragment.this.chart.getHighlighter().getHighlight(motionEvent.getX(), motionEvent.getY());
                        CircumferenceChartFragment.this.chart.highlightValue(highlightArr[0]);
                    }
                }
            });
        }
    }

    /**
     * Fill formatter for the data set: the filled area reaches down to the left axis minimum that
     * updateDataSet set. It returns 0 while the chart is unbound.
     */
    private float getAxisMinimum(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, LineDataProvider dataProvider) {
        if (this.chart == null) {
            return 0.0f;
        }
        return this.chart.getAxisLeft().getAxisMinimum();
    }

    /**
     * visibleCount is how many entries fit in the window. rangeType goes to valueFormatter: the
     * show methods pass 1 for day, 2 for week, 3 for month and 4 for year.
     */
    private void updateChart(List circumferences, int visibleCount, int rangeType) {
        // Read before the null check, so the color is current even when nothing is drawn.
        this.lineColor = getResourceDimension(R.color.mainColorBlue);
        // llCover is null before binding and after onDestroyView, so the chart is left alone then.
        if (this.llCover == null) {
            return;
        }
        this.llCover.setVisibility(View.GONE);
        this.entries = toEntries(circumferences);
        this.valueFormatter.setEntries(this.entries);
        this.valueFormatter.setRangeType(rangeType);
        // clear drops the chart's data, so updateDataSet always builds a fresh data set after
        // this.
        this.chart.clear();
        com.github.mikephil.charting.components.AxisBase xAxis = this.chart.getXAxis();
        // A granularity of 2 matches the entry spacing. The axis runs from -1 to 2n-1, leaving one
        // unit around each point: 5 entries at x 0..8 give an axis of -1..9.
        xAxis.setGranularity(2.0f);
        xAxis.resetAxisMinimum();
        xAxis.setAxisMinimum(-1.0f);
        if (!this.entries.isEmpty()) {
            xAxis.setAxisMaximum((this.entries.size() * 2) - 1);
            // The window is 2 units per entry, capped at visibleCount entries. With 10 entries and
            // visibleCount 7 it spans 14 units with 8 labels.
            this.chart.setVisibleXRange(0.0f, (float) (Math.min(this.entries.size(), visibleCount) * 2));
            xAxis.setLabelCount(Math.min(this.entries.size(), visibleCount) + 1);
            xAxis.setDrawGridLines(true);
        } else {
            // With no entries, an empty axis with visibleCount slots is still laid out, without
            // grid lines.
            xAxis.setAxisMaximum((visibleCount * 2) - 1);
            xAxis.setLabelCount(visibleCount + 1);
            xAxis.setDrawGridLines(false);
        }
        updateDataSet(this.entries);
        // In LTR the last entry sits at x = 2(n-1); in RTL the point at x 0 is picked instead.
        // Both come from the first positive item in the source list, so the same item is
        // highlighted either way.
        if (this.entries != null && this.entries.size() > 0) {
            CircumferenceEntry circumferenceEntry = (CircumferenceEntry) this.entries.get(this.entries.size() - 1);
            if (LayoutDirectionUtil.isRtl(getContext())) {
                // Moving the left edge 4 units before a point keeps it in view: a last entry at x
                // 8 puts the left edge at 4.
                this.chart.moveViewToX(-4.0f);
                this.chart.highlightValue(0.0f, 0);
            } else {
                this.chart.moveViewToX(circumferenceEntry.getX() - 4.0f);
                this.chart.highlightValue(circumferenceEntry.getX(), 0);
            }
            // Data exists, so the no-data layout is hidden and the provider is left untouched.
            this.notDataLayout.setVisibility(View.GONE);
            return;
        }
        // With no entries, the provider's state is cleared and the no-data layout is shown.
        this.statisticsProvider.clear();
        this.notDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the chart's first data set if one exists, else builds and styles a new one; after
     * updateChart this is always the new-set branch. It then derives the left axis range from the
     * values.
     */
    private void updateDataSet(List list) {
        LineDataSet obj;
        ChartData lineData = this.chart.getData();
        if ((lineData == null || ((LineData) this.chart.getData()).getDataSetCount() <= 0)) {
            obj = new LineDataSet(list, "");
            obj.setDrawIcons(false);
            obj.disableDashedLine();
            obj.setHighlightEnabled(true);
            obj.setColor(this.lineColor);
            obj.setCircleColor(this.lineColor);
            obj.setLineWidth(2.0f);
            obj.setCircleRadius(5.0f);
            obj.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            obj.setDrawFilled(true);
            // The fill gradient uses the line color at alpha 64 of 255.
            obj.setFillDrawable(DrawableFactory.createGradientDrawable(Color.argb(64, Color.red(this.lineColor), Color.green(this.lineColor), Color.blue(this.lineColor)), -1));
            obj.setCircleHoleColor(this.lineColor);
            obj.setCircleHoleRadius(2.0f);
            obj.setDrawCircleHole(false);
            obj.setFormLineWidth(1.0f);
            obj.setFormLineDashEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
            obj.setFormSize(15.0f);
            obj.setHighLightColor(Color.parseColor("#BDC1D3"));
            obj.setHighlightLineWidth(3.0f);
            obj.setValueTextSize(9.0f);
            obj.setDrawValues(false);
            // Fill is drawn down to the left axis minimum computed below.
            obj.setFillFormatter(CircumferenceChartFragment.this::getAxisMinimum);

            ArrayList dataSets = new ArrayList();
            dataSets.add(obj);
            LineData newLineData = new LineData(dataSets);
            this.chart.setData(newLineData);
        } else {
            // Only data set 0 is ever used, here and in refreshViews.
            LineDataSet lineDataSet = (LineDataSet) ((LineData) this.chart.getData()).getDataSetByIndex(0);
            lineDataSet.setValues(list);
            obj = lineDataSet;
        }
        // With no values the axis keeps a 0..100 range.
        float axisMinimum = 0.0f;
        float axisMaximum = 100.0f;
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            axisMinimum = 0.0f;
            float highest = axisMinimum;
            while (it.hasNext()) {
                Entry entry = (Entry) it.next();
                // Zero means "unset" for both bounds, so the first entry seeds them; entries from
                // toEntries are all positive.
                if (highest == 0.0f) {
                    highest = entry.getY();
                }
                if (axisMinimum == 0.0f) {
                    axisMinimum = entry.getY();
                }
                if (entry.getY() > highest) {
                    highest = entry.getY();
                }
                if (entry.getY() < axisMinimum) {
                    axisMinimum = entry.getY();
                }
            }
            // Pad the value range by half its span; a flat range is widened around its value
            float margin = 0.5f * (highest - axisMinimum);
            // Values 40 and 44 give a margin of 2, so the axis runs 38..46. A single value of 40
            // gives a margin of 0 and equal bounds, so the flat branch widens by half the value to
            // 20..60.
            axisMaximum = (float) (highest + margin);
            float lower = (float) (axisMinimum - margin);
            if (lower == axisMaximum) {
                float half = 0.5f * axisMaximum;
                lower = (float) Math.floor(lower - half);
                axisMaximum = (float) Math.ceil(axisMaximum + half);
            } else {
                lower = (float) Math.floor(lower);
                axisMaximum = (float) Math.ceil(axisMaximum);
            }
            // The floor never goes below zero: values 10 and 40 give a margin of 15 and a lower
            // bound of -5, which is clamped to 0 with a top of 55.
            axisMinimum = Math.max(0.0f, lower);
        }
        com.github.mikephil.charting.components.AxisBase axisLeft = this.chart.getAxisLeft();
        axisLeft.setAxisMinimum(axisMinimum);
        axisLeft.setAxisMaximum(axisMaximum);
        ((LineDataSet) obj).notifyDataSetChanged();
        ((LineData) this.chart.getData()).notifyDataChanged();
        // The data set, chart data and chart are notified in that order, so cached extremes and
        // the drawn range follow the new values.
        this.chart.notifyDataSetChanged();
    }

    /**
     * Shows the metric or imperial length unit, as FormatConfig reports; skipped while the view is
     * unbound.
     */
    private void updateUnitText() {
        if (this.chartUnit == null) {
            return;
        }
        this.chartUnit.setText(getResourceText(FormatConfig.isMetric() ? R.string.app_metric_length : R.string.app_imperial_length));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_ecg;
    }

    /**
     * The formatter and marker take the circumferenceType in force at this point; later calls to
     * setCircumferenceType do not rebuild them.
     */
    @Override
    public void initView(View view) {
        this.leftAxisFormatter = new CircumferenceValueFormatter(this.circumferenceType);
        this.markerView = new CircumferenceMarkerView(getContext(), R.layout.view_chart_marker, this.circumferenceType);
        refreshViews();
    }

    /**
     * Re-applies texts and the line color to the views and to any existing data set. It uses
     * markerView, which initView creates before calling it, and returns early without a root view.
     */
    public void refreshViews() {
        if (this.rootView == null) {
            return;
        }
        ((TextView) this.rootView.findViewById(R.id.history_chart_year_view)).setText(getResourceText(R.string.app_recycler_view_text_year));
        ((TextView) this.rootView.findViewById(R.id.history_chart_month_view)).setText(getResourceText(R.string.app_month));
        ((TextView) this.rootView.findViewById(R.id.history_chart_day_view)).setText(getResourceText(R.string.app_recycler_view_text_day));

        this.lineColor = getResourceDimension(R.color.mainColorBlue);
        this.markerView.setColor(this.lineColor);
        ((TextView) this.rootView.findViewById(R.id.chartUnit)).setTextColor(this.lineColor);
        // A data set exists only after a show method has run.
        if (!(this.chart == null || this.chart.getData() == null)) {
            LineDataSet lineDataSet = (LineDataSet) ((LineData) this.chart.getData()).getDataSetByIndex(0);
            lineDataSet.setColor(this.lineColor);
            lineDataSet.setCircleColor(this.lineColor);
            lineDataSet.setCircleHoleColor(this.lineColor);
            lineDataSet.setFillDrawable(DrawableFactory.createGradientDrawable(Color.argb(64, Color.red(this.lineColor), Color.green(this.lineColor), Color.blue(this.lineColor)), -1));
            this.chart.notifyDataSetChanged();
        }
        updateUnitText();
    }

    /**
     * May be null; marker clicks are then dropped.
     */
    public void setEntrySelectedListener(EntrySelectedListener entrySelectedListener) {
        this.entrySelectedListener = entrySelectedListener;
    }

    /**
     * Needed before any show method or chart deselection, since both use it without a null check.
     */
    public void setStatisticsProvider(CircumferenceCacheSource statisticsProvider) {
        this.statisticsProvider = statisticsProvider;
    }

    /**
     * Each period reads its own statistics list and passes a different provider value as the
     * visible entry count.
     */
    public void showDaily() {
        updateChart(CircumferenceManager.getInstance().getStateHolder().getDayStatistics(this.statisticsType, this.statisticsProvider.getStatisticsType()), statisticsProvider.getLastIndex(), 1);
    }

    /**
     * Week range: the provider's first index sets how many entries are visible.
     */
    public void showWeekly() {
        updateChart(CircumferenceManager.getInstance().getStateHolder().getWeekStatistics(this.statisticsType, this.statisticsProvider.getStatisticsType()), statisticsProvider.getFirstIndex(), 2);
    }

    /**
     * Year range: the provider's count sets the visible entries.
     */
    public void showYearly() {
        updateChart(CircumferenceManager.getInstance().getStateHolder().getYearStatistics(this.statisticsType, this.statisticsProvider.getStatisticsType()), statisticsProvider.getCount(), 4);
    }

    /**
     * Month range: the provider's size sets the visible entries.
     */
    public void showMonthly() {
        updateChart(CircumferenceManager.getInstance().getStateHolder().getMonthStatistics(this.statisticsType, this.statisticsProvider.getStatisticsType()), statisticsProvider.getSize(), 3);
    }

    /**
     * Set before the view is created so initView builds the marker and formatter for this type.
     */
    public void setCircumferenceType(HistoryCircumferenceType historyCircumferenceType) {
        this.circumferenceType = historyCircumferenceType;
        this.statisticsType = CircumferenceStatisticsMapper.toStatisticsType(historyCircumferenceType);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // setupChart needs markerView and leftAxisFormatter, which initView creates.
        setupChart();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // ButterKnife fills the four annotated view fields from the inflated root; they stay null
        // until then.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.unbinder = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the chart methods check chart, llCover or
        // chartUnit for null.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    /**
     * Called with the entry whose marker the user clicked.
     */
    public interface EntrySelectedListener {
        void onEntrySelected(CircumferenceEntry circumferenceEntry);
    }
}
