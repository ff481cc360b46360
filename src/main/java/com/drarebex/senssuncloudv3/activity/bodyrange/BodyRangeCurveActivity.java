/*
 * Shows a line chart of stored records for one body measurement type and one calendar month at a
 * time, lets the user step between months that have data, and shares a screenshot of the chart
 * area. Picking a radio button calls ChangeTypeView, which rebuilds the list of distinct "yyyy-MM"
 * months from the repository and selects the last one. ChangeDateView then loads that month's
 * records into the chart and the horizontal scroll view. The chart reports min and max point
 * positions through a callback that places the value labels, and the scroll view reports the
 * picked record so its time can be shown. Coming back from the add screen with request code 5
 * reloads the current type.
 */
package com.drarebex.senssuncloudv3.activity.bodyrange;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.BodyRange;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.BodyRangeRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.widget.MyRadioButton;
import com.drarebex.senssuncloudv2.widget.RadioGroup;
import com.drarebex.senssuncloudv3.customview.BodyRangeLineChartView;
import com.drarebex.senssuncloudv3.customview.BodyRangeMHorizontalScrollView;
import com.drarebex.senssuncloudv3.utils.MyShareUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.util.Bitmap.BitmapUtil;

import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BodyRangeCurveActivity extends MyActivity {

    /**
     * Each type carries the string resource shown in the trend label, and the radio group maps
     * each button to one constant.
     */
    public enum CurveType {//曲线分类
        WAIST(R.string.waist), HIP(R.string.hip), BUST(R.string.bust), ARM(R.string.arm), THIGH(R.string.thigh), CALF(R.string.calf);

        private final int strRes;

        public int StrRes() {
            return strRes;
        }

        CurveType(int strRes) {
            this.strRes = strRes;
        }
    }

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.leftPoint)
    LinearLayout leftPoint;
    @BindView(R.id.rightPoint)
    LinearLayout rightPoint;
    @BindView(R.id.waistRadio)
    MyRadioButton waistRadio;
    @BindView(R.id.hipRadio)
    MyRadioButton hipRadio;
    @BindView(R.id.bustRadio)
    MyRadioButton bustRadio;
    @BindView(R.id.armRadio)
    MyRadioButton armRadio;
    @BindView(R.id.thighRadio)
    MyRadioButton thighRadio;
    @BindView(R.id.calfRadio)
    MyRadioButton calfRadio;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.bodyRangeRadioGroup)
    RadioGroup bodyRangeRadioGroup;
    @BindView(R.id.mLineChartView)
    BodyRangeLineChartView mLineChartView;
    @BindView(R.id.LineChartLayout)
    RelativeLayout LineChartLayout;
    @BindView(R.id.addBodyRange)
    LinearLayout addBodyRange;
    @BindView(R.id.date)
    TextView dateView;
    @BindView(R.id.dataDate)
    TextView dataDate;
    @BindView(R.id.minData)
    TextView minData;
    @BindView(R.id.maxData)
    TextView maxData;
    @BindView(R.id.bodyRangeTrend)
    TextView bodyRangeTrend;
    @BindView(R.id.mScrollView)
    BodyRangeMHorizontalScrollView mScrollView;

    boolean isRefresh = false;
    /**
     * Type whose months are loaded; onActivityResult reuses it after a record is added.
     */
    CurveType currCurveType = CurveType.WAIST;
    /**
     * Position in dates of the month on screen; -1 means no month has data, and ChangeDateView
     * then shows an empty chart.
     */
    int index = -1;
    /**
     * Distinct months as "yyyy-MM" strings, in the order the repository returned the records; the
     * arrow buttons walk this list.
     */
    List<String> dates = new ArrayList<>();
    /**
     * Holds the latest screenshot until it is recycled after sharing.
     */
    Bitmap bitmapTotal = null;
    UserVo userVo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_range_curve;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads the user passed in by the caller, which the add screen later receives, then attaches
     * listeners and loads the current type.
     */
    @Override
    protected void initView() {
        userVo = (UserVo) getIntent().getSerializableExtra("UserVo");
        initListeners();
        bodyRangeRadioGroup.check(R.id.waistRadio);
        //判断类型
        ChangeTypeView(currCurveType);

    }

    /**
     * Sets the trend label, keeps one entry per month that has records, and selects the last
     * entry. For example, two records in one month and one in a later month give two entries and
     * index 1.
     */
    private void ChangeTypeView(BodyRangeCurveActivity.CurveType curveType) {
        bodyRangeTrend.setText(MessageFormat.format("标准：{0}", getString(curveType.StrRes())));
        currCurveType = curveType;
        dates.clear();
        List<BodyRange> list = BodyRangeRepository.getAllBodyRangesByCurveType(this, curveType, false);
        for (BodyRange pre : list) {
            // Default locale and time zone; the "-" split in ChangeDateView depends on this exact
            // pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            String date = sdf.format(new Date(pre.getRecordDate()));
            if (!dates.contains(date)) {
                dates.add(date);
            }
        }
        // An empty list gives -1, which ChangeDateView treats as no data.
        index = dates.size() - 1;
        ChangeDateView(index, curveType);
    }

    /**
     * Turns the selected month string into a millisecond range from its first second to its last
     * and loads the records inside it; with indexChange -1 the chart gets an empty list.
     */
    private void ChangeDateView(int indexChange, CurveType curveType) {
        List<BodyRange> info = new ArrayList<>();
        if (indexChange != -1) {
            String date = dates.get(indexChange);
            Calendar calendar = Calendar.getInstance();
            // The month in the string is 1-based while Calendar months are 0-based, hence the -1.
            // The start is day 1 at 00:00:00.
            calendar.set(Integer.valueOf(date.split("-")[0]), Integer.valueOf(date.split("-")[1]) - 1, 1, 0, 0, 0);
            // set() leaves the current milliseconds in place, so dividing and multiplying by 1000
            // drops them.
            long startTime = (calendar.getTimeInMillis() / 1000) * 1000;
            // Going forward one month and then back one day lands on the month's last day whatever
            // its length, such as day 30 for a 30-day month.
            calendar.add(Calendar.MONTH, 1);//加一个月
            calendar.add(Calendar.DAY_OF_MONTH, -1);//减一天
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            long endTime = (calendar.getTimeInMillis() / 1000) * 1000;
            info = BodyRangeRepository.getBetweenTimeBodyRangesByCurveType(this, curveType, startTime, endTime, false);
        }
        // The chart and the scroll view get the same list so their points line up.
        mLineChartView.setInfo(info, curveType);
        mScrollView.setConfigure(mLineChartView, info);
        AlphaAnimation alphaIn = (AlphaAnimation) AnimationUtils.loadAnimation(BodyRangeCurveActivity.this, R.anim.alpha_in);
        LineChartLayout.startAnimation(alphaIn);


        // A non-empty list means indexChange was not -1, so dates.get below stays in range.
        if (info.size() > 0) {
            addBodyRange.setVisibility(View.INVISIBLE);
            dataDate.setVisibility(View.VISIBLE);

            String date = dates.get(indexChange);
            dateView.setText(date);
        } else {
            addBodyRange.setVisibility(View.VISIBLE);
            dataDate.setVisibility(View.INVISIBLE);
            dateView.setText("--");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5 is the request code used in onClick; the reload runs whatever the result code, so a
        // new month appears and the view jumps back to the last month.
        if (requestCode == 5) {
            ChangeTypeView(currCurveType);
        }
    }

    /**
     * Inverts whatever the parent class reports.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The arrows keep index within 0 to dates.size() - 1 with no wrapping; the left arrow moves to
     * an earlier entry in dates.
     */
    @OnClick({R.id.addBodyRange, R.id.leftPoint, R.id.rightPoint})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBodyRange:
                Intent intent = new Intent(getActivity(), AddBodyRangeActivity.class);
                intent.putExtra("UserVo", userVo);
                startActivityForResult(intent, 5);
                break;
            case R.id.leftPoint:
                if (index > 0) {
                    index--;
                    ChangeDateView(index, currCurveType);
                }
                break;
            case R.id.rightPoint:
                if (index + 1 < dates.size()) {
                    index++;
                    String date = dates.get(index);
                    ChangeDateView(index, currCurveType);
                }
                break;
        }
    }

    private void initListeners() {
        mLineChartView.setOnPointslocationInfo(new BodyRangeLineChartView.OnPointslocationInfo() {
            @Override
            public void OnPoints(float[] pointInfo) {
                if (mLineChartView.getMinYPoint() != -1) {
                    minData.setVisibility(View.VISIBLE);
                    float minY = mLineChartView.getMinYPoint();
                    // "%.0f" rounds to a whole number, e.g. 72.6 shows as "73".
                    minData.setText(String.format(Locale.CHINA, "%.0f", minY));
                    // Subtracting the label height puts the label's bottom edge at the point's
                    // height.
                    minData.setY(pointInfo[0] - minData.getHeight());
                } else {
                    minData.setVisibility(View.GONE);
                }
                if (mLineChartView.getMaxYPoint() != -1) {
                    maxData.setVisibility(View.VISIBLE);
                    float maxY = mLineChartView.getMaxYPoint();
                    maxData.setText(String.format(Locale.CHINA, "%.0f", maxY));
                    maxData.setY(pointInfo[1] - maxData.getHeight());
                    // The date label goes on the same row as the maximum label.
                    dataDate.setY(pointInfo[1] - maxData.getHeight());
                } else {
                    maxData.setVisibility(View.GONE);
                }
            }
        });
        mScrollView.setOnItemSelListener(new BodyRangeMHorizontalScrollView.OnItemSelListener() {
            @Override
            public void OnListener(BodyRange info) {
                if (info != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    String time = sdf.format(new Date(info.getRecordDate()));
                    dataDate.setText(time);
                }
            }
        });
        // Each button reloads the months for its own type, so switching type also resets the
        // selected month.
        bodyRangeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.waistRadio:
                        ChangeTypeView(CurveType.WAIST);
                        break;
                    case R.id.hipRadio:
                        ChangeTypeView(CurveType.HIP);
                        break;
                    case R.id.bustRadio:
                        ChangeTypeView(CurveType.BUST);
                        break;
                    case R.id.armRadio:
                        ChangeTypeView(CurveType.ARM);
                        break;
                    case R.id.thighRadio:
                        ChangeTypeView(CurveType.THIGH);
                        break;
                    case R.id.calfRadio:
                        ChangeTypeView(CurveType.CALF);
                        break;
                }
            }
        });
    }



    boolean isShare = false;

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        sharePic();
    }

    /**
     * Asks for write storage permission. requestEach emits one result per requested permission; a
     * grant starts initShare, and both kinds of refusal show the same toast.
     */
    @SuppressLint("CheckResult")
    void sharePic() {
        final boolean[] writeStorage = {false};
        new RxPermissions(getActivity())
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            writeStorage[0] = true;
                        }

                        if (permission.granted) {// 用户已经同意改权限

                            if (writeStorage[0])
                                initShare();
                        } else if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            toast(R.string.permissions_refuse);
                        } else {// 用户拒绝了该权限，并且选中『不再询问』
                            toast(R.string.permissions_refuse);
                        }
                    }
                });

    }

    /**
     * Draws the view onto a white ARGB_8888 bitmap of its current size; it returns null while the
     * view has zero width or height, and initShare checks for that.
     */
    public Bitmap CaptureScreen(View remindLayout) {

        int width = remindLayout.getWidth();
        int height = remindLayout.getHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas remindCanvas = new Canvas(bitmap);
            remindCanvas.drawColor(Color.parseColor("#FFFFFF"));
            remindLayout.draw(remindCanvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Emits one item on the computation scheduler and handles it on the main thread, so capture,
     * saving and sharing run in onNext on the UI thread under the CustomSubscriber built with
     * dialogAction.
     */
    void initShare() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                subscriber.onNext(subscriber);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(BodyRangeCurveActivity.this.dialogAction, BodyRangeCurveActivity.this.getActivity()) {
                    @Override
                    public void onNext(Object o) {

                        bitmapTotal = CaptureScreen(llLayout);
                        if (bitmapTotal != null && !bitmapTotal.isRecycled()) {
                            // The two strings from SaveBitmapToSd are passed in the same order to
                            // shareFile.
                            String[] fileInfo = BitmapUtil.SaveBitmapToSd(BodyRangeCurveActivity.this.getActivity(), bitmapTotal);
                            MyShareUtils.shareFile(BodyRangeCurveActivity.this.getActivity(), fileInfo[0], fileInfo[1]);
                            // The bitmap is recycled once shared; every share captures a fresh
                            // one.
                            bitmapTotal.recycle();
                        }
                        isShare = false;
                    }
                });
    }
}
