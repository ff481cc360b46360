/*
 * Shows a heart-rate detail screen for one stored record at a time and pages through the records
 * the repository returns. initData loads every record queried with key "17" from time 0 up to now
 * into scaleRecords and shows the last one. index holds the shown position, and the left and right
 * page icons move it by one. For each shown record, showHeartRateView works out that record's
 * calendar day and loads the day's records queried with key "171". It passes them to showCurView,
 * which counts minutes per heart-rate zone, fills the three half-progress views and feeds the
 * curve chart.
 */
package com.drarebex.senssuncloudv3.activity.smartband;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.bar.TitleBar;
import com.hjq.widget.NoScrollViewPager;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv2.ui.adapter.SportViewPagerAdapter;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv2.widget.CurveBarGraphHeartChartView;
import com.drarebex.senssuncloudv2.widget.HalfProgressView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HeartRateActivity extends MyActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    @BindView(R.id.halfProgressView1)
    HalfProgressView halfProgressView1;
    @BindView(R.id.halfProgressView2)
    HalfProgressView halfProgressView2;
    @BindView(R.id.halfProgressView3)
    HalfProgressView halfProgressView3;

    private SportViewPagerAdapter mPagerAdapter;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private View view1;
    private CurveBarGraphHeartChartView Curve;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.tv_date_long)
    TextView tvDateLong;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_fat_burn_num)
    TextView tvFatBurnNum;
    @BindView(R.id.tv_cardio_num)
    TextView tvCardioNum;
    @BindView(R.id.tv_peak_num)
    TextView tvPeakNum;
    private LineChart chart;
    Date beginTime;
    Date endTime;

    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of what the MyActivity base reports, so swipe-back on this screen
        // is the inverse of the base default.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_rate;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
    }


    @Override
    protected void initData() {
        // The chart page is inflated with no parent and given to the pager as its only page. Curve
        // is read from it, so this has to run before any record is shown, because showCurView
        // draws into Curve.
        view1 = getLayoutInflater().inflate(R.layout.chart_heart_rate_v2, null);
        Curve = (CurveBarGraphHeartChartView) view1.findViewById(R.id.chart);

        ArrayList<View> list = new ArrayList<>();
        list.add(view1);
        mPagerAdapter = new SportViewPagerAdapter(list);
        viewPager.setAdapter(mPagerAdapter);
        // Querying from 0 up to the current time returns every matching record so far; the code
        // treats the last element as the one to show first.
        scaleRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(mContext
                , (long) 0
                , Calendar.getInstance().getTimeInMillis(), "17", 2, false);
        // On an empty list index becomes -1, so nothing is filled in. Both page handlers then do
        // nothing: the left test 0 > -1... -1 > 0 fails, and the right test 0 < 0 fails.
        index = scaleRecords.size() - 1;
        if (index != -1) {//有数据时显示最后一条记录
            ScaleRecord scaleRecord = scaleRecords.get(index);
            showHeartRateView(scaleRecord);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the upper part of the screen for one record; a null record sets both texts to dashes
     * and resets the progress views. Both branches first call SetInfo with 0 and modes 1 to 3
     * before any percentages are applied.
     */
    private void showHeartRateView(ScaleRecord scaleRecord) {
        if (scaleRecord != null) {
            //心率配置
            halfProgressView1.SetInfo(0, 1);
            halfProgressView2.SetInfo(0, 2);
            halfProgressView3.SetInfo(0, 3);

            Calendar calendar = Calendar.getInstance();
            // The day window comes from the record's own timestamp in the default time zone. Hour,
            // minute and second are reset, then set to 23:59:59 on the same date. Milliseconds
            // stay as taken from the timestamp, which is why the query below truncates both ends
            // to whole seconds.
            calendar.setTimeInMillis(scaleRecord.getTimestamp());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            beginTime = calendar.getTime();

            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);

            endTime = calendar.getTime();


            //数据配置
            String str = new SimpleDateFormat(MyApp.default1DF).format(calendar.getTime());
            //日期
            tvDate.setText(str);
            // This local list shadows the scaleRecords field, so paging keeps using the full list
            // from initData. The /1000*1000 step drops milliseconds, so 1700000000750 becomes
            // 1700000000000.
            List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(mContext
                    , (long) (beginTime.getTime() / 1000 * 1000), (long) (endTime.getTime() / 1000 * 1000), "171", 23, false);
            // With no samples for the day, the minute totals show 0 and the curve is empty.
            showCurView(scaleRecords);

            //时间戳
            Calendar calendar1 = Calendar.getInstance();
            // A fresh Calendar is needed because calendar now holds 23:59:59, not the record's own
            // time.
            calendar1.setTimeInMillis(scaleRecord.getTimestamp());
            tvDateLong.setText(CalendarToDate.ToDateTime(mContext, calendar1.getTime()));
            //心率
            tvHeartRate.setText(RecordControl.getValue(scaleRecord, "17"));
        } else {
            tvDateLong.setText("- -");
            tvHeartRate.setText("- -");
            //心率配置
            halfProgressView1.SetInfo(0, 1);
            halfProgressView2.SetInfo(0, 2);
            halfProgressView3.SetInfo(0, 3);


        }


    }

    /**
     * Each day record with a positive value counts as five minutes. Zones use the current user's
     * thresholds: above the burn-fat point up to the aerobic point is fat, above aerobic up to
     * limit is cardio, and above limit is peak. Values at or below the burn-fat point, or any
     * value when there is no current user, add only to total, so the three percentages can sum to
     * less than 100.
     */
    private void showCurView(List<ScaleRecord> list) {
        int fat = 0;//燃脂
        int cardio = 0;//有氧
        int peak = 0;//极限
        int total = 0;//总数
        for (ScaleRecord record : list) {
            // BigDecimal(String) throws NumberFormatException if the stored value is not a decimal
            // number. intValue drops any fraction, so 0.6 becomes 0 and the record is skipped.
            int heart = new BigDecimal(RecordControl.getValue(record, "171")).intValue();
            if (heart > 0) {
                UserVo user = MyApp.getCurrentUser(this);
                if (user != null) {
                    if (heart > user.getBurnFatHeartRatePoint() && heart <= user.getAerobicHeartRatePoint()) {
                        fat += 5;
                    } else if (heart > user.getAerobicHeartRatePoint() && heart <= user.getLimitHeartRatePoint()) {
                        cardio += 5;
                    } else if (heart > user.getLimitHeartRatePoint()) {
                        peak += 5;
                    }
                }
                total += 5;
            }
        }
        tvFatBurnNum.setText(String.valueOf(fat) + getString(R.string.unit_min));
        tvCardioNum.setText(String.valueOf(cardio) + getString(R.string.unit_min));
        tvPeakNum.setText(String.valueOf(peak) + getString(R.string.unit_min));


        halfProgressView1.requestLayout();
        halfProgressView2.requestLayout();
        halfProgressView3.requestLayout();

        // Integer division truncates, and the total check avoids dividing by zero. Example: fat
        // 10, cardio 5, peak 0, total 20 gives 50, 25 and 0, and the missing 25 are the low
        // readings.
        halfProgressView1.SetInfo(total == 0 ? 0 : fat * 100 / total, 4);
        halfProgressView2.SetInfo(total == 0 ? 0 : cardio * 100 / total, 5);
        halfProgressView3.SetInfo(total == 0 ? 0 : peak * 100 / total, 6);
        // One Animation instance is shared by all three progress views.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.point_scale_left);
        halfProgressView1.startAnimation(animation);
        halfProgressView2.startAnimation(animation);
        halfProgressView3.startAnimation(animation);
        Curve.SetInfo(list);
        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.alpha_in);
        Curve.startAnimation(animation1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState );
        ButterKnife.bind( this );
    }
    /**
     * Position of the shown record in scaleRecords, where -1 means none; it is written by initData
     * and by the page handlers.
     */
    int index=-1;

    private List<ScaleRecord> scaleRecords;

    /**
     * Left moves to an earlier record only while index > 0, and right moves to a later one only
     * while another exists; at either end a click changes nothing.
     */
    @OnClick({R.id.icon_page_left, R.id.icon_page_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_page_left:
                if (index > 0) {
                    index -= 1;
                    showHeartRateView(scaleRecords.get(index));
                }
                break;
            case R.id.icon_page_right:
                if (index + 1 < scaleRecords.size()) {
                    index += 1;
                    showHeartRateView(scaleRecords.get(index));
                    break;
                }
        }
    }
}
