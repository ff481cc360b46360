/*
 * Records six body girths (waist, hip, bust, arm, thigh, calf) for the user passed in the "UserVo"
 * extra, using ruler widgets. Moving a ruler marks its row selected and shows the value; the row's
 * cancel icon clears it again. Tapping the save area does nothing when no row is selected, asks
 * for confirmation when only some are, and otherwise saves. save builds a BodyRange with
 * unselected girths as 0 and posts it through the host-user or sub-user service, depending on
 * whether the extra's user is the host. On a response the returned girthId is stored, the record
 * written to BodyRangeRepository and returned as the "BodyRange" result with RESULT_OK before the
 * activity finishes.
 */
package com.drarebex.senssuncloudv3.activity.bodyrange;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.BodyRange;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.BodyRangeRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.widget.RulerView;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc : 新增体围 Activity
 */
public class AddBodyRangeActivity extends MyActivity implements RulerView.OnValueChangeListener {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.waistLayout)
    LinearLayout waistLayout;
    @BindView(R.id.waistCancel)
    ImageView waistCancel;
    @BindView(R.id.hipLayout)
    LinearLayout hipLayout;
    @BindView(R.id.hipCancel)
    ImageView hipCancel;
    @BindView(R.id.bustLayout)
    LinearLayout bustLayout;
    @BindView(R.id.bustCancel)
    ImageView bustCancel;
    @BindView(R.id.armLayout)
    LinearLayout armLayout;
    @BindView(R.id.armCancel)
    ImageView armCancel;
    @BindView(R.id.thighLayout)
    LinearLayout thighLayout;
    @BindView(R.id.thighCancel)
    ImageView thighCancel;
    @BindView(R.id.calfLayout)
    LinearLayout calfLayout;
    @BindView(R.id.calfCancel)
    ImageView calfCancel;
    @BindView(R.id.waistRuler)
    RulerView waistRuler;
    @BindView(R.id.hipRuler)
    RulerView hipRuler;
    @BindView(R.id.bustRuler)
    RulerView bustRuler;
    @BindView(R.id.armRuler)
    RulerView armRuler;
    @BindView(R.id.thighRuler)
    RulerView thighRuler;
    @BindView(R.id.calfRuler)
    RulerView calfRuler;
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
    @BindView(R.id.ll_add_body_range)
    LinearLayout llAddBodyRange;
    @BindView(R.id.scrollView2)
    ScrollView scrollView2;
    @BindView(R.id.waistCheck)
    CheckedTextView waistCheck;
    @BindView(R.id.hipCheck)
    CheckedTextView hipCheck;
    @BindView(R.id.bustCheck)
    CheckedTextView bustCheck;
    @BindView(R.id.armCheck)
    CheckedTextView armCheck;
    @BindView(R.id.thighCheck)
    CheckedTextView thighCheck;
    @BindView(R.id.calfCheck)
    CheckedTextView calfCheck;
    /**
     * Read from the "UserVo" intent extra in initView; the extra must be present, since its
     * standards are read right away.
     */
    private UserVo mUser;

    @Override
    protected void initView() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date nowTime = new Date(System.currentTimeMillis());

        mUser = (UserVo) getIntent().getSerializableExtra("UserVo");

        // Each ruler starts at the user's stored standard, or at a fallback when that standard is
        // 0. The fallback matches the second argument for waist, hip and bust, but not for arm (20
        // vs 18), thigh (50 vs 40) or calf (30 vs 25).
        waistRuler.setValue(mUser.getWaistStandard() != 0 ? mUser.getWaistStandard() : 50, 50, 100, 0.1f);
        hipRuler.setValue(mUser.getHipStandard() != 0 ? mUser.getHipStandard() : 70, 70, 150, 0.1f);
        bustRuler.setValue(mUser.getBustStandard() != 0 ? mUser.getBustStandard() : 70, 70, 130, 0.1f);
        armRuler.setValue(mUser.getArmStandard() != 0 ? mUser.getArmStandard() : 20, 18, 50, 0.1f);
        thighRuler.setValue(mUser.getThighStandard() != 0 ? mUser.getThighStandard() : 50, 40, 80, 0.1f);
        calfRuler.setValue(mUser.getCalfStandard() != 0 ? mUser.getCalfStandard() : 30, 25, 50, 0.1f);
        // Width and height both come from dp_10, so every icon below is bounded to the same
        // square.
        int imgWdt = (int) getResources().getDimension(com.cynorel.movinglife.R.dimen.dp_10);
        int imgHit = (int) getResources().getDimension(com.cynorel.movinglife.R.dimen.dp_10);
        // Each icon is placed in the top drawable slot, above the text.
        waistCheck.setCompoundDrawables(null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.ic_waist), 0, 0, imgWdt, imgHit), null, null);
        hipCheck.setCompoundDrawables(null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.ic_hip), 0, 0, imgWdt, imgHit), null, null);
        bustCheck.setCompoundDrawables(null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.ic_bust), 0, 0, imgWdt, imgHit), null, null);
        armCheck.setCompoundDrawables(null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.ic_arm), 0, 0, imgWdt, imgHit), null, null);
        thighCheck.setCompoundDrawables(null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.ic_thigh), 0, 0, imgWdt, imgHit), null, null);
        calfCheck.setCompoundDrawables(null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.ic_calf), 0, 0, imgWdt, imgHit), null, null);
        // All six rows start unselected, so their point, cancel icon and number stay hidden until
        // a ruler moves.
        setCheckView(waistLayout, false);
        setCheckView(hipLayout, false);
        setCheckView(bustLayout, false);
        setCheckView(armLayout, false);
        setCheckView(thighLayout, false);
        setCheckView(calfLayout, false);
        initListeners();


    }

    private void initListeners() {
        waistRuler.setOnValueChangeListener(this);
        hipRuler.setOnValueChangeListener(this);
        bustRuler.setOnValueChangeListener(this);
        armRuler.setOnValueChangeListener(this);
        thighRuler.setOnValueChangeListener(this);
        calfRuler.setOnValueChangeListener(this);
    }

    /**
     * Finds the row's parts by the tags "CheckView", "PointView", "CancelView" and "NumView";
     * every row passed in must contain all four. The checked state set here is what marks a
     * measurement as selected. INVISIBLE is used rather than GONE, so hiding the parts keeps the
     * row's layout size.
     */
    public void setCheckView(View checkView, boolean isChecked) {
        if (checkView == null) {
            return;
        }
        CheckedTextView ctv = (CheckedTextView) checkView.findViewWithTag("CheckView");
        View view = (View) checkView.findViewWithTag("PointView");
        ImageView cancelImg = (ImageView) checkView.findViewWithTag("CancelView");
        TextView numText = (TextView) checkView.findViewWithTag("NumView");
        ctv.setChecked(isChecked);
        if (isChecked) {
            view.setVisibility(View.VISIBLE);
            cancelImg.setVisibility(View.VISIBLE);
            numText.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
            cancelImg.setVisibility(View.INVISIBLE);
            numText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Confirm goes straight to save with the unselected girths as 0; cancel closes the dialog and
     * leaves the form unchanged.
     */
    private void promitRanggeDateDialog() {
        new MessageDialog.Builder(this)
                // 标题可以不用填写
                .setTitle("")
                // 内容必须要填写
                .setMessage("体围信息不完整\n是否依旧保存呢？")
                // 确定按钮文本
                .setConfirm("确定")
                // 设置 null 表示不显示取消按钮
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        save();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }


    private void rangeDataSave() {
        // With no row selected the tap is ignored without any message.
        if (!waistCheck.isChecked() && !hipCheck.isChecked() && !bustCheck.isChecked() && !armCheck.isChecked() &&
                !thighCheck.isChecked() && !calfCheck.isChecked()) {
            return;
        }
        // Any unselected row leads to the dialog: with only waist and hip selected, confirming
        // saves those two and 0 for the other four.
        if (!waistCheck.isChecked() || !hipCheck.isChecked() || !bustCheck.isChecked() || !armCheck.isChecked() ||
                !thighCheck.isChecked() || !calfCheck.isChecked()) {
            promitRanggeDateDialog();
        } else {
            save();
        }
    }

    private void save() {
        Date nowTime = new Date();
        BodyRange br = new BodyRange();
        br.setRecordDate(nowTime.getTime());
        // An unselected girth is stored as 0 whatever position its ruler shows.
        float waistVal = 0;
        if (waistCheck.isChecked()) {
            waistVal = waistRuler.getmSelectorValue();
        }
        br.setWaist(waistVal);

        float hipVal = 0;
        if (hipCheck.isChecked()) {
            hipVal = hipRuler.getmSelectorValue();
        }
        br.setHip(hipVal);

        float bustVal = 0;
        if (bustCheck.isChecked()) {
            bustVal = bustRuler.getmSelectorValue();
        }
        br.setBust(bustVal);

        float armVal = 0;
        if (armCheck.isChecked()) {
            armVal = armRuler.getmSelectorValue();
        }
        br.setArm(armVal);

        float thighVal = 0;
        if (thighCheck.isChecked()) {
            thighVal = thighRuler.getmSelectorValue();
        }
        br.setThigh(thighVal);

        float calfVal = 0;
        if (calfCheck.isChecked()) {
            calfVal = calfRuler.getmSelectorValue();
        }
        br.setCalf(calfVal);

        // The request takes its values from br, so it carries the same zeros; String.valueOf of a
        // float gives text such as "72.5" or "0.0".
        Map<String, String> params = new HashMap<String, String>();
        params.put("waist", String.valueOf(br.getWaist()));
        params.put("hip", String.valueOf(br.getHip()));
        params.put("bust", String.valueOf(br.getBust()));
        params.put("arm", String.valueOf(br.getArm()));
        params.put("thigh", String.valueOf(br.getThigh()));
        params.put("calf", String.valueOf(br.getCalf()));
        // Uses the same nowTime as br's record date, so the local record and the request agree on
        // when it was taken.
        params.put("recordDate", new SimpleDateFormat(MyApp.default1DFTIME).format(nowTime));

        // The host user's id must be non-null here; a match means the record belongs to the
        // signed-in user rather than a sub-user.
        if (MyApp.getHostUser(this).getUserId().equals(mUser.getUserId())) {
            addHostBodyRange(br, params);
        } else {
            addSubBodyRange(mUser, br, params);
        }
    }

    private void addSubBodyRange(UserVo mUser, BodyRange br, Map<String, String> params) {
        // Sub-user records are posted under that user's id.
        subUserService.addBodyRange(mUser.getUserId(), params)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {
                        try {
                            // The response is turned back into JSON text to read "girthId". Any
                            // exception here is only printed: nothing is saved locally and the
                            // activity stays open.
                            JSONObject jsonobject = JSON.parseObject(JSON.toJSON(o).toString());
                            br.setGirthId(jsonobject.getString("girthId"));
                            // The local write happens only after the server returns an id, so the
                            // stored record carries its girthId.
                            BodyRangeRepository.insertOrUpdate(mContext, br);
                            Intent intent = new Intent();//数据是使用Intent返回
                            intent.putExtra("BodyRange", br);
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    private void addHostBodyRange(BodyRange br, Map<String, String> params) {
        // In RxJava the subscribeOn nearest the source decides where the request is subscribed, so
        // it starts on the computation scheduler. The later main-thread subscribeOn makes
        // dialogAction in doOnSubscribe run on the main thread.
        userService.addBodyRange(params)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // Passes the response to CustomSubscriber's own handling before reading
                        // the girthId.
                        super.onNext(o);
                        try {
                            JSONObject jsonobject = JSON.parseObject(JSON.toJSON(o).toString());
                            br.setGirthId(jsonobject.getString("girthId"));
                            BodyRangeRepository.insertOrUpdate(mContext, br);
                            Intent intent = new Intent();//数据是使用Intent返回
                            intent.putExtra("BodyRange", br);
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_body_range;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the opposite of the base class's setting, so swipe-back is on exactly when
     * MyActivity turns it off.
     */
    @Override
    public boolean isSupportSwipeBack() {
        // 是否支持滑动返回
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onValueChange(View view, float value) {
        // Any movement of a ruler selects its row and shows the value with "cm", for example 72.5
        // becomes "72.5cm".
        switch (view.getId()) {
            case R.id.waistRuler:
                setCheckView(waistLayout, true);
                waistNum.setText(String.valueOf(value) + "cm");
                break;
            case R.id.hipRuler:
                setCheckView(hipLayout, true);
                hipNum.setText(String.valueOf(value) + "cm");
                break;
            case R.id.bustRuler:
                setCheckView(bustLayout, true);
                bustNum.setText(String.valueOf(value) + "cm");
                break;
            case R.id.armRuler:
                setCheckView(armLayout, true);
                armNum.setText(String.valueOf(value) + "cm");
                break;
            case R.id.thighRuler:
                setCheckView(thighLayout, true);
                thighNum.setText(String.valueOf(value) + "cm");
                break;
            case R.id.calfRuler:
                setCheckView(calfLayout, true);
                calfNum.setText(String.valueOf(value) + "cm");
                break;
        }
    }

    /**
     * The cancel icons only clear their row's selection and leave the ruler where it is; the
     * add-range area starts the save flow.
     */
    @OnClick({R.id.waistCancel, R.id.hipCancel, R.id.bustCancel, R.id.armCancel, R.id.thighCancel, R.id.calfCancel, R.id.ll_add_body_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.waistCancel:
                setCheckView(waistLayout, false);
                break;
            case R.id.hipCancel:
                setCheckView(hipLayout, false);
                break;
            case R.id.bustCancel:
                setCheckView(bustLayout, false);
                break;
            case R.id.armCancel:
                setCheckView(armLayout, false);
                break;
            case R.id.thighCancel:
                setCheckView(thighLayout, false);
                break;
            case R.id.calfCancel:
                setCheckView(calfLayout, false);
                break;
            case R.id.ll_add_body_range:
                rangeDataSave();
                break;
        }
    }

}
