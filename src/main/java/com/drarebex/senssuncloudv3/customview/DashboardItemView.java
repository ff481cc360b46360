/*
 * Displays one body measurement as a logo, a name, a time, a value, a state badge and a line chart
 * with a marker. setRecords takes the text and the badge from one chosen record and classifies it
 * according to its key. It then reverses the record list and plots each value at its new index.
 * setEntity refreshes or builds the chart, scrolls to the last point and, while isHigh holds,
 * requests a highlight at x equal to the point count. The text setters only store values, so
 * updateUI must be called afterwards.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.widget.MyMarkerView2;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.cynorel.movinglife.R;

public class DashboardItemView extends LinearLayout {
    View view;
    LineDataSet set1;
    int mLogo;
    String time;
    String name;
    String value;
    /**
     * Color resource id used for the line and the circles when the data set is built; it is also
     * passed to the marker.
     */
    int mainColor = R.color.btn_blue_main;
    /**
     * Drawable resource id for the area fill under the line.
     */
    int fade = com.cynorel.movinglife.R.drawable.fade_red;
    /**
     * Cleared when the shown record's value is zero and set back to true when it is not.
     * While cleared, data sets are not highlighted.
     */
    boolean isHigh = true;

    public DashboardItemView(Context context) {
        super(context);
        init();
    }

    public DashboardItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The marker takes the new color at once, but the line keeps its old color if the data set was
     * already built.
     */
    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
        mv.setColor(mainColor);
        invalidate();
    }

    /**
     * Only read when setEntity builds a new data set.
     */
    public void setFade(int fade) {
        this.fade = fade;
    }


    @BindView(com.cynorel.movinglife.R.id.iv_logo)
    ImageView ivLogo;
    @BindView(com.cynorel.movinglife.R.id.tv_name)
    TextView tvName;
    @BindView(com.cynorel.movinglife.R.id.tv_time)
    TextView tvTime;
    @BindView(com.cynorel.movinglife.R.id.tv_value)
    TextView tvValue;
    @BindView(com.cynorel.movinglife.R.id.tv_state)
    TextView tvState;
    @BindView(com.cynorel.movinglife.R.id.chart)
    LineChart chart;
    /**
     * When set, the value text shows the weight from key "02" instead of the percent or raw value.
     */
    boolean isWeight;

    /**
     * Null fields show as "- -", which is how a zero reading blanks the time and value.
     */
    public void updateUI() {
        ivLogo.setImageResource(mLogo);
        tvTime.setText(time == null ? "- -" : time);
        tvName.setText(name == null ? "- -" : name);
        tvValue.setText(value == null ? "- -" : value );
    }

    /**
     * Tap highlighting and dragging are off, so taps do not move the highlight. The chart is used
     * right after binding, which is why binding comes first.
     */
    void init() {
        view = LayoutInflater.from(getContext()).inflate(com.cynorel.movinglife.R.layout.custom_dashboard_item, this);
        ButterKnife.bind(this, view);
        chart.setNoDataText("- -");
        Legend l = chart.getLegend();
        l.setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        chart.setDragEnabled(false);

        mv = new MyMarkerView2(getContext(), com.cynorel.movinglife.R.layout.custom_marker_view);
        mv.setColor(mainColor);

        chart.setMarker(mv);

        chart.getAxisLeft().setEnabled(false);

        XAxis xAxis = this.chart.getXAxis();
        xAxis.setEnabled(false);
        // vertical grid lines
        xAxis.setDrawGridLines(false);



    }

    /**
     * Created in init, which every constructor calls, so setMainColor can reach it once the view
     * is constructed.
     */
    MyMarkerView2 mv;

    private void setEntity(List<Entry> values) {
        // If a data set exists, only its values are replaced, so its earlier color and fill are
        // kept.
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "");
            set1.setDrawIcons(false);
            set1.disableDashedLine();
            set1.setHighlightEnabled(false);
            set1.setColor(ContextCompat.getColor(getContext(), mainColor));
            set1.setCircleColor(ContextCompat.getColor(getContext(), mainColor));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setHighlightEnabled(true);
            set1.enableDashedHighlightLine(1, 100, 100);
            set1.setHighlightLineWidth(-1);

            set1.setDrawCircleHole(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);

            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            // From API 18 the fade drawable fills the area; earlier versions use solid black.
            if (Utils.getSDKInt() >= 18) {
                // drawable background
                Drawable drawable = ContextCompat.getDrawable(getContext(), fade);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            // set data
            chart.setData(data);

        }

        // At most 6 x units are visible, and moveViewToX scrolls to the last entry. For example,
        // with 10 entries x runs from 0 to 9, the view moves to x 9 and the highlight is requested
        // at x 10.
        chart.setVisibleXRange(0, 6);

        chart.moveViewToX(values.size() - 1);
        if (isHigh) {
            chart.highlightValue(values.size(), 0);
        }

    }

    public void setLogo(int mLogo) {
        this.mLogo = mLogo;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    List<ScaleRecord> records;

    /**
     * If records is null or empty, or scaleRecord is null, the method returns early. this.records
     * has already been replaced by then, but no text or chart changes.
     */
    public void setRecords(List<ScaleRecord> records, ScaleRecord scaleRecord, String keyR, CountMetricalData.Mode mode) {
        this.records = records;

        if (records == null || records.size() == 0)
            return;
        if (scaleRecord == null)
            return;
        // A zero reading hides the badge, though INVISIBLE keeps its space. It also clears the
        // time and value so they show "- -" and turns off the highlight; the chart is still drawn.
        if(Float.valueOf(RecordControl.getValue(scaleRecord, keyR))==0f){
            isHigh = false;

            tvState.setVisibility(INVISIBLE);
            setTime(null);
            setValue(null);
        }else {
            isHigh = true;
            tvState.setVisibility(VISIBLE);

            // The general classification by mode is the default. Keys "03", "11" and "12" replace
            // it with fat, muscle or bone classification, and because the keys differ, at most one
            // replacement applies.
            CountMetricalData.ResultStatus rs = CountMetricalData.StateIndexResult(mode, MyApp.getCurrentUser(getContext()), Float.valueOf(RecordControl.getValue(scaleRecord, keyR)));
            if ("03".equals(keyR)) {
                rs = CountMetricalData.StateIndexResult(CountMetricalData.Mode.FAT,
                        MyApp.getCurrentUser(getContext()), scaleRecord.getDeviceId(), Float.valueOf(RecordControl.getValue(scaleRecord, keyR)));
            }
            if ("12".equals(keyR)) {
                // Bone is classified by its mass, which getWeight derives, together with the body
                // weight from key "02".
                rs = CountMetricalData.StateIndexResult(CountMetricalData.Mode.BONE,
                        MyApp.getCurrentUser(getContext()), getWeight(RecordControl.getValue(scaleRecord, keyR), RecordControl.getValue(scaleRecord, "02")),
                        Float.valueOf(RecordControl.getValue(scaleRecord, "02")));
            }
            if ("11".equals(keyR)) {
                rs = CountMetricalData.StateIndexResult(CountMetricalData.Mode.MUSCLE,
                        MyApp.getCurrentUser(getContext()), scaleRecord.getDeviceId(), Float.valueOf(RecordControl.getValue(scaleRecord, keyR)));
            }
            tvState.setBackground(ContextCompat.getDrawable(getContext(), rs.BackgroundRes()));
            tvState.setText(rs.Value());
            setTime(CalendarToDate.toDayAndHour(getContext(), new Date(scaleRecord.getTimestamp())));
            // key "06" is shown without a percent sign
            if("06".equals(keyR))
                setValue(RecordControl.getValue(scaleRecord, keyR));
            else
                setValue(RecordControl.getValue(scaleRecord, keyR) + "%");
            // Runs after the value was set, so for weight views it overwrites that value.
            if (isWeight) {
                setValue(UnitUtilsV3.getStrWeightByUnit(RecordControl.getValue(scaleRecord, "02")));
            }
        }

        List<Entry> values = new ArrayList<Entry>();

        // Reverses the caller's list in place, so both the list passed in and this.records stay
        // reversed, and passing the same list again flips it back. The record that was first in
        // the list becomes the rightmost point.
        Collections.reverse(records);

        for (int i = 0; i < records.size(); i++) {
            ScaleRecord r = records.get(i);
            // Each record's value must parse as a float, or NumberFormatException propagates.
            float f = Float.valueOf(RecordControl.getValue(r, keyR));
            Entry o = new Entry(i, f);
            values.add(o);
        }
        setEntity(values);
    }

    /**
     * The chart takes its own touches, so the listener is set on the chart too, letting chart taps
     * reach the same callback.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        chart.setOnClickListener(l);
    }

    public void setWeight(boolean weight) {
        isWeight = weight;
    }

    // bone percentage of the body weight, rounded to one decimal place
    float getWeight(String bone, String weight) {
        float rtn = 0;
        try {
            // For example, bone "4.5" and weight "60" give 2.7, which is scaled to 27 and returned
            // as 2.7.
            rtn = Float.valueOf(bone) / 100 * Float.valueOf(weight);
            rtn = Math.round(rtn * 10);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return rtn / 10;
    }
}
