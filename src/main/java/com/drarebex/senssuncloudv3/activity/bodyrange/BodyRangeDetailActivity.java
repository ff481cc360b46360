/*
 * Shows one body-girth record and its owner, both read from the launching Intent, filling six
 * measurement rows with the owner's standards and sorting the waist-to-hip ratio into three bands
 * with advice text and a range bar. Deleting asks for confirmation, then calls a host-user or
 * sub-user service depending on whose record it is, removes the local copy on success and closes
 * the screen. The title bar's right button requests storage permission, draws ll_layout into a
 * bitmap, saves it and passes the result to a share helper, with isShare preventing overlapping
 * captures.
 */
package com.drarebex.senssuncloudv3.activity.bodyrange;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.BodyRange;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.BodyRangeRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.widget.RangeView4;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.utils.MyShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.util.Bitmap.BitmapUtil;
import com.util.LOG;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @Description: 体围详情
 */

public class BodyRangeDetailActivity extends MyActivity {

    private static final String TAG = "BodyRangeDetailActivity";
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.bodyRangeLevel)
    TextView bodyRangeLevel;
    @BindView(R.id.bodyRangeLayout)
    LinearLayout bodyRangeLayout;
    @BindView(R.id.bodyRangePercent)
    TextView bodyRangePercent;
    @BindView(R.id.waistNum)
    TextView waistNum;
    @BindView(R.id.hipNum)
    TextView hipNum;
    @BindView(R.id.bustNum)
    TextView bustNum;
    @BindView(R.id.armNum)
    TextView armNum;
    @BindView(R.id.thighNum)
    TextView thighNum;
    @BindView(R.id.calfNum)
    TextView calfNum;
    @BindView(R.id.hrvHelp)
    ImageView hrvHelp;
    @BindView(R.id.hrvInfo)
    TextView hrvInfo;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.range)
    RangeView4 range;
    @BindView(R.id.bodyRangeAnalyze)
    TextView bodyRangeAnalyze;
    @BindView(R.id.ll_delete_body_range)
    LinearLayout llDeleteBodyRange;
    /**
     * Created once in initView and reused for the help text; onViewClicked switches its gravity to
     * CENTER before each show.
     */
    private HelpBasePopUpWin helpBasePopUpWin;
    /**
     * Read from the "BodyRange" extra in initData; the display and both deletion paths use it.
     */
    private BodyRange bodyRange;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.WaistStandard)
    TextView WaistStandard;
    @BindView(R.id.HipStandard)
    TextView HipStandard;
    @BindView(R.id.BustStandard)
    TextView BustStandard;
    @BindView(R.id.ArmStandard)
    TextView ArmStandard;
    @BindView(R.id.ThighStandard)
    TextView ThighStandard;
    @BindView(R.id.CalfStandard)
    TextView CalfStandard;
    /**
     * Read from the "UserVo" extra; supplies the standard values and the user id that selects the
     * deletion endpoint.
     */
    UserVo mUser;

    @Override
    protected
    int getLayoutId() {
        return R.layout.activity_body_range_detail;
    }

    @Override
    protected
    int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        // Bottom gravity and slide-in/slide-out animations of 500 ms are set here; the gravity is
        // later replaced by CENTER on click, while the animations stay.
        helpBasePopUpWin = new HelpBasePopUpWin(mContext);
        helpBasePopUpWin.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setShowAnimation(SimpleAnimationUtils.getTranslateVerticalAnimation(-1, 0, 500))
                .setDismissAnimation(SimpleAnimationUtils.getTranslateVerticalAnimation(0, -1, 500));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras are required, since bodyRange and mUser are dereferenced below without null
        // checks and a missing one throws NullPointerException.
        bodyRange = (BodyRange) intent.getSerializableExtra("BodyRange");
        mUser = (UserVo) intent.getSerializableExtra("UserVo");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(bodyRange.getRecordDate());
        // The date line is built as MM/dd, a localized weekday name, then HH:mm, for example
        // "03/07 <weekday> 08:15", in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
        String strTime = simpleDateFormat.format(calendar.getTime());
        // DAY_OF_WEEK is one of the seven constants, so exactly one case appends a weekday.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                strTime += " " + getString(R.string.week_sun);
                break;
            case Calendar.MONDAY:
                strTime += " " + getString(R.string.week_mon);
                break;
            case Calendar.TUESDAY:
                strTime += " " + getString(R.string.week_tue);
                break;
            case Calendar.WEDNESDAY:
                strTime += " " + getString(R.string.week_wed);
                break;
            case Calendar.THURSDAY:
                strTime += " " + getString(R.string.week_thu);
                break;
            case Calendar.FRIDAY:
                strTime += " " + getString(R.string.week_fri);
                break;
            case Calendar.SATURDAY:
                strTime += " " + getString(R.string.week_sat);
                break;
        }
        SimpleDateFormat simpledFormat = new SimpleDateFormat("HH:mm");
        strTime += " " + simpledFormat.format(calendar.getTime());
        date.setText(strTime);
        // A value of exactly zero counts as not measured and shows "--"; any other value is shown
        // with one decimal, so 72.36 becomes "72.4". Locale.CHINA keeps the decimal separator a
        // dot.
        waistNum.setText(bodyRange.getWaist().floatValue() == 0.0f ? "--" : String.format(Locale.CHINA, "%.1f", bodyRange.getWaist()));
        hipNum.setText(bodyRange.getHip().floatValue() == 0.0f ? "--" : String.format(Locale.CHINA, "%.1f", bodyRange.getHip()));
        bustNum.setText(bodyRange.getBust().floatValue() == 0.0f ? "--" : String.format(Locale.CHINA, "%.1f", bodyRange.getBust()));
        armNum.setText(bodyRange.getArm().floatValue() == 0.0f ? "--" : String.format(Locale.CHINA, "%.1f", bodyRange.getArm()));
        thighNum.setText(bodyRange.getThigh().floatValue() == 0.0f ? "--" : String.format(Locale.CHINA, "%.1f", bodyRange.getThigh()));
        calfNum.setText(bodyRange.getCalf().floatValue() == 0.0f ? "--" : String.format(Locale.CHINA, "%.1f", bodyRange.getCalf()));
        // The standards are taken from the user object, not from the record, and placed after the
        // "标准：" label by MessageFormat.
        WaistStandard.setText(MessageFormat.format("标准：{0}", mUser.getWaistStandard()));
        HipStandard.setText(MessageFormat.format("标准：{0}", mUser.getHipStandard()));
        BustStandard.setText(MessageFormat.format("标准：{0}", mUser.getBustStandard()));
        ArmStandard.setText(MessageFormat.format("标准：{0}", mUser.getArmStandard()));
        ThighStandard.setText(MessageFormat.format("标准：{0}", mUser.getThighStandard()));
        CalfStandard.setText(MessageFormat.format("标准：{0}", mUser.getCalfStandard()));
        // The ratio needs both waist and hip; requiring a nonzero hip also keeps the division
        // below from dividing by zero.
        if (bodyRange.getWaist() != 0 && bodyRange.getHip() != 0) {
            bodyRangeLevel.setVisibility(View.VISIBLE);
            bodyRangeLayout.setVisibility(View.VISIBLE);
            // The ratio is rounded half-up to two decimals before it is classified. For waist 68
            // and hip 90, 0.7555… becomes 0.76 (first band), while a raw 0.796 rounds to 0.80 and
            // falls into the middle band.
            BigDecimal b = new BigDecimal(bodyRange.getWaist() / bodyRange.getHip()).setScale(2, BigDecimal.ROUND_HALF_UP);
            float f = b.floatValue();
            // Bands: below 0.80 is the ideal level, 0.80 up to but not including 0.85 is "偏高", and
            // 0.85 or more takes the state10 level and the most serious advice.
            if (f < 0.8) {
                bodyRangeLevel.setText(getString(R.string.bodyParameterRange2));
                bodyRangeLevel.setBackgroundResource(R.drawable.round_bg_range5_radius_10);
                bodyRangeAnalyze.setText("您现在拥有完美的腰臀比例，不要掉以轻心，请继续保持哦！");
            } else if (f >= 0.8 && f < 0.85) {
                bodyRangeLevel.setText("偏高");
                bodyRangeLevel.setBackgroundResource(R.drawable.round_bg_range9_radius_10);
                bodyRangeAnalyze.setText("您的腰臀比率偏高，腰腹的脂肪开始囤积咯！这是一个小警告，再不控制饮食，多加运动，不仅离完美身材越来越远，还有可能会被疾病缠身哦！腰部脂肪会破坏胰岛素系统，而且腰部脂肪的新陈代谢相当快，还会产生不同的激素，导致糖尿病、高血压、高血脂等病症。\n" +
                        "建议：多转呼啦圈，少吃油腻、含糖量高的食物，减少饮酒，快些行动起来吧！");
            } else {
                bodyRangeLevel.setText(getString(R.string.state10));
                bodyRangeLevel.setBackgroundResource(R.drawable.round_bg_range6_radius_10);
                bodyRangeAnalyze.setText("您的腰臀比率过高啦，脂肪存在于腹部，是比较危险的信号咯！从对血管、血脂和动脉闭塞的影响来看，累积在腰部的脂肪，比大腿和臀部脂肪对健康的影响更大。腰部脂肪会破坏胰岛素系统，而且腰部脂肪的新陈代谢相当快，还会产生不同的激素，导致糖尿病、高血压、高血脂等病症。另外，腰部脂肪还会导致肝肥大，使它无法发挥正常功能。\n" +
                        "建议：饭后起立，吃饭之后切忌窝在那里不动，这时候是最容易堆积脂肪的。站起来走走，做做家务，对身体也有好处。采用腹式呼吸，也就是吸气鼓肚子，呼气收肚子，不论站着或者坐着都要收紧小腹。多做仰卧起坐，多吃清肠的食物，减少饮酒。");
            }
            // The text shows the rounded two-decimal value, for example "0.76". The range bar
            // below gets the unrounded quotient.
            bodyRangePercent.setText(b.toString());
            range.SetInfo(bodyRange.getWaist() / bodyRange.getHip(), CountMetricalData.GetRange(CountMetricalData.Mode.BODYRANGE));
        } else {
            // Without both measurements the ratio section is hidden and the bar is set to 0.
            bodyRangeLevel.setVisibility(View.GONE);
            bodyRangeLayout.setVisibility(View.GONE);
            bodyRangePercent.setText("--");
            range.SetInfo(0f, CountMetricalData.GetRange(CountMetricalData.Mode.BODYRANGE));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Inverts whatever the base class reports, so swipe-back is enabled here exactly when the
        // base disables it.
        return !super.isSupportSwipeBack();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.hrvHelp, R.id.ll_delete_body_range})
    public void onViewClicked(View view) {
        // Gravity is reset for both buttons, although only the help button shows the popup.
        helpBasePopUpWin.setPopupGravity(Gravity.CENTER);
        switch (view.getId()) {
            case R.id.hrvHelp:
                helpBasePopUpWin.setDescribe(getResources().getString(R.string.BODYRANGEInfo));
                helpBasePopUpWin.showPopupWindow();
                break;
            case R.id.ll_delete_body_range:
                new MessageDialog.Builder(this)
                        .setTitle("")
                        .setMessage("是否删除该体围记录")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                // The delete request carries only the record's girthId, converted
                                // to a string.
                                Map<String, String> map = new HashMap<>();
                                map.put("girthId", String.valueOf(bodyRange.getGirthId()));
                                // If the logged-in host user's id equals the displayed user's id,
                                // the host endpoint is used; otherwise the record is deleted
                                // through the sub-user endpoint.
                                if (MyApp.getHostUser(BodyRangeDetailActivity.this).
                                        getUserId().equals(mUser.getUserId())) {
                                    delHostBodyRange(map);
                                }
                                else {
                                    delSubBodyRange(mUser, map);
                                }
                            }
                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Calls subUserService.subdeleteBody with dialogAction run on subscribe and everything
     * delivered on the main thread. On success it logs the record as JSON, deletes the local copy,
     * shows a toast and finishes. An exception there is only printed, which leaves the activity
     * open.
     */
    private void delSubBodyRange(UserVo subUser, Map<String, String> map){
        subUserService.subdeleteBody(map)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {

                    @Override
                    public void onNext(Object o) {
                        try {
                            LOG.e(TAG, "onNext: "+new Gson().toJson(bodyRange));
                            BodyRangeRepository.deleteBodyRange(BodyRangeDetailActivity.this, bodyRange);
                            toast("删除成功");
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also closes the screen, after the toast, and then hands
                        // the error to CustomSubscriber's own handling.
                        toast("删除失败");
                        finish();
                        super.onError(e);
                    }
                });
    }

    /**
     * Same flow as delSubBodyRange, but through userService.delBodyRange and without the JSON log.
     */
    private void delHostBodyRange(Map<String, String> map) {
        userService.delBodyRange(map)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {

                    @Override
                    public void onNext(Object o) {
                        try {
                            BodyRangeRepository.deleteBodyRange(BodyRangeDetailActivity.this, bodyRange);
                            toast("删除成功");
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast("删除失败");
                        finish();
                        super.onError(e);
                    }
                });
    }

    /**
     * Popup whose content is inflated from popup_describe_help; setDescribe writes the given text
     * into its tv_describe view.
     */
    public class HelpBasePopUpWin extends BasePopupWindow {


        public HelpBasePopUpWin(Context context) {
            super(context);
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.popup_describe_help);
        }

        public void setDescribe(String string) {
            // Looks up the text view inside the popup's content, not in the activity layout.
            TextView textView = findViewById(R.id.tv_describe);
            textView.setText(string);
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // After the base handling, the right title-bar button starts the screenshot share.
        sharePic();
    }

    @SuppressLint("CheckResult")
    void sharePic() {
        // A one-element array lets the lambda change the flag. Only one permission is requested,
        // so sharing starts exactly when that permission is granted. Both refusal branches show
        // the same toast.
        final boolean[] storageGranted = {false};
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                storageGranted[0] = true;
            }
            if (permission.granted) {
                if (storageGranted[0])
                    initShare();
            } else if (permission.shouldShowRequestPermissionRationale) {
                toast(R.string.permissions_refuse);
            } else {
                toast(R.string.permissions_refuse);
            }
        });
    }

    /**
     * Copies the view into an ARGB_8888 bitmap of the same size over a white fill, so transparent
     * areas come out white in the saved image. Returns null when the view has no width or height
     * yet, for example before layout.
     */
    public Bitmap CaptureScreen(View contentView) {
        if (contentView.getWidth() > 0 && contentView.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            canvas.drawColor(Color.parseColor("#FFFFFF"));
            contentView.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Passes the capture from the Observable body to its subscriber; it is recycled after saving.
     */
    Bitmap bitmapTotal = null;
    /**
     * Set when a capture starts and cleared in onNext, so a second share request made before
     * onNext runs is ignored.
     */
    boolean isShare;

    void initShare() {
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // A call made while sharing is still in progress returns without emitting, so no
                // onNext runs for that subscription.
                if (isShare) return;
                isShare = true;
                bitmapTotal = CaptureScreen(llLayout);
                // The raw subscriber emits itself as the item. onNext ignores that value and reads
                // bitmapTotal.
                Subscriber subscriber = (Subscriber) o;
                subscriber.onNext(subscriber);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(dialogAction, getActivity()) {

                    @Override
                    public void onNext(Object o) {
                        if (bitmapTotal != null) {
                            if (!bitmapTotal.isRecycled()) {
                                // The first two entries of the array returned by SaveBitmapToSd
                                // are passed on to shareFile.
                                String[] path = BitmapUtil.SaveBitmapToSd(getActivity(), bitmapTotal);
                                MyShareUtils.shareFile(getActivity(), path[0], path[1]);
                                // The bitmap is recycled once shareFile returns. A null capture
                                // skips saving, and isShare is still reset so another share can
                                // start.
                                bitmapTotal.recycle();
                            }
                        }
                        isShare = false;
                    }
                });
    }
}
