/*
 * Displays one measurement as a logo, a name, a time, a value and a filled curve chart. setRecords
 * takes the text from the first record and plots each record's value at its list index. setEntity
 * either refreshes the chart's existing data set or builds a styled one on first use. The text
 * setters only store values, so updateUI must be called afterwards to show them, and the color
 * setting applies only when the data set is first built.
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
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DashboardHeartView extends LinearLayout {
    View view;
    /**
     * The chart's single data set. It is created on the first setEntity call and reused
     * afterwards, so later color changes do not restyle it.
     */
    LineDataSet set1;
    int mLogo;
    String time;
    String name;
    String value;
    /**
     * Holds a color resource id, which is resolved through ContextCompat.getColor; it is not a
     * color value.
     */
    int mainColor = R.color.orange;

    public DashboardHeartView(Context context) {
        super(context);
        init();
    }

    public DashboardHeartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardHeartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The chart handles its own touches, so the listener is set on the chart as well, letting taps
     * on the chart reach the same callback.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        chart.setOnClickListener(l);
    }


    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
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
     * Copies the stored fields into the views. Null strings show as empty text.
     */
    public void updateUI() {
        ivLogo.setImageResource(mLogo);
        tvTime.setText(time);
        tvName.setText(name);
        tvValue.setText(value);
    }

    /**
     * Hides the legend, the description and the right, left and X axes, leaving only the curve.
     * The text "- -" is shown until data arrives.
     */
    void init() {
        view = LayoutInflater.from(getContext()).inflate(com.cynorel.movinglife.R.layout.custom_dashboard_heart, this);
        ButterKnife.bind(this, view);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        chart.getDescription().setEnabled(false);
        YAxis yAxis2 = chart.getAxisRight();
        yAxis2.setEnabled(false);
        chart.setScaleYEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);

        XAxis xAxis = this.chart.getXAxis();
        xAxis.setEnabled(false);
        // vertical grid lines
        xAxis.setDrawGridLines(false);

        chart.setNoDataText("- -");
    }

    private void setEntity(List<Entry> values) {

        // If a data set already exists, only its values are swapped and the chart is told the data
        // changed, so the earlier styling is kept.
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
            set1.setDrawCircleHole(false);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);

            // Fills the area between the curve and the left axis minimum.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            // From API 18 the fill uses a drawable; older versions fall back to a plain black
            // fill.
            if (Utils.getSDKInt() >= 18) {
                // drawable background
                Drawable drawable = ContextCompat.getDrawable(getContext(), com.cynorel.movinglife.R.drawable.fade_orange);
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

        // At most 7 x units are visible at a time, so points at x 0 through 7, eight in all, fit
        // in view.
        chart.setVisibleXRange(0, 7);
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
     * records must not be null. An empty list returns at once and leaves the chart and the text as
     * they were, but this.records is still replaced.
     */
    public void setRecords(List<ScaleRecord> records, String keyR) {
        this.records = records;
        if (records.isEmpty())
            return;
        // The first record supplies the time and value text, and it is also the leftmost point at
        // x 0.
        setTime(CalendarToDate.ToDate(getContext(), new Date(records.get(0).getTimestamp())));
        setValue(RecordControl.getValue(records.get(0), keyR));
        List<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < records.size(); i++) {
            ScaleRecord r = records.get(i);
            // Each value must parse as a float, or Float.valueOf throws NumberFormatException. For
            // example, values "72", "75" and "70" become entries (0,72), (1,75) and (2,70), and
            // the value text is "72".
            float f = Float.valueOf(RecordControl.getValue(r, keyR));
            Entry o = new Entry(i, f);
            values.add(o);
        }
        setEntity(values);
    }
}
