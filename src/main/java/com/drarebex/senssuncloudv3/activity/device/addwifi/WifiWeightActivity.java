/*
 * Runs a two-step setup on one wheel picker: first the user's current weight, then the weight
 * goal. In step 1 the right title button uploads the wheel value as the user's weight, and a
 * successful reply switches step to 2. It then retitles the screen and reloads the wheel from the
 * stored target. In step 2 the button saves the target, or just closes when the value is
 * unchanged. The back key is swallowed and the left title view hidden, so this screen ends through
 * finish after the step-2 save path.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.widget.WheelImageView;
import com.util.LOG;
import app.util2.DensityUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 设定当前体重与体重目标
 */
public class WifiWeightActivity extends MyActivity {
    private static final String TAG = "WifiWeightActivity";

    /**
     * The wheel whose current value is both what gets uploaded in each step and what is compared
     * with the stored target.
     */
    private WheelImageView target;
    private TextView unit;
    /**
     * 1 while the current weight is being chosen, 2 once it has been uploaded and the goal is
     * being chosen.
     */
    private int step = 1;
    /**
     * Loaded once in init and may be null, in which case the goal is sent to the server but not
     * stored locally.
     */
    private UserTarget userTarget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_target_weight;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

        // init must run first, because initViews writes to the unit label and the wheel that init
        // looks up.
        init();

        initViews();
    }


    @Override
    protected void initData() {
        // Hides the left title view; together with the blocked back key, this leaves no back
        // navigation on this screen.
        getTitleBar().getLeftView().setVisibility(View.GONE);
    }


    @Override
    public void onRightClick(View v) {
        if (step == 1) {
            LOG.i(TAG, "onRightClick: " + target.getTemperature());
            // The float is turned into text by concatenation, so 62.5 is sent as "62.5".
            UpdateUserWeight(target.getTemperature()+"");
        } else {
            save();
        }
    }

    private void init() {
        userTarget = UserTargetRepository.getUserTargetForUserId(this);
        target = (WheelImageView) findViewById(R.id.target);
        unit = (TextView) findViewById(R.id.unit);
    }

    private void initViews() {
        UserSet userSet = UserSetRepository.getUserSetForUserId(this);
        if (userSet == null)
            userSet = new UserSet();
        // The stone setting sets no label, so the unit view keeps whatever text it already had.
        switch (userSet.getWeightUnit()) {
            case 3:
                unit.setText(getString(R.string.unit_g));
                break;
            case 1:
                unit.setText(getString(com.cynorel.movinglife.R.string.unit_lb));
                break;
            case 2:
                break;
            default:
                unit.setText(getString(R.string.unit_kg));
                break;

        }

        // Only step 1 sets its title here; the step-2 title is set by the reply handler in
        // UpdateUserWeight before it calls this method again.
        if (step == 1) {
            setTitle("您现在体重大约是?");
            UserVo userVo = MyApp.getCurrentUser(this);
            float weight = 55.0f;
            // The wheel runs from 30 to 200 in 0.5 steps. A stored weight whose integer part is
            // below 30 falls back to 55, so 25.8 starts at 55.0. A missing or non-numeric stored
            // weight also falls back to 55.
            target.setTemp(30, 200, parseWeight(userVo == null ? null : userVo.getWeight(), weight),
                    0.5f, DensityUtils.sp2px(this, 80),
                    false);
        } else {
            float weight = 55.0f;
            target.setTemp(30, 200, parseWeight(userTarget == null ? null : userTarget.getTargetWeight(), weight),
                    0.5f, DensityUtils.sp2px(this, 80),
                    false);
        }
    }

    /**
     * Null, blank or non-numeric text returns the fallback; otherwise the trimmed text is read as
     * a BigDecimal.
     */
    private static float parseWeight(String value, float fallback) {
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            BigDecimal w = new BigDecimal(value.trim());
            // intValue drops the fraction, so 29.9 gives 29 and returns the fallback, while 30.0
            // is kept.
            return w.intValue() >= 30 ? w.floatValue() : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void save() {
        // The -1 fallback lies below the wheel's 30 minimum, so a missing or unreadable target
        // never equals the wheel value and always leads to a request. An unchanged target closes
        // the screen with no request.
        if (userTarget != null && parseWeight(userTarget.getTargetWeight(), -1f) == target.getTemperature()) {
            finish();
            return;
        }

        // The body is a single form field "data" that holds a JSON array with one key/value object
        // for the target weight.
        final JSONArray array = new JSONArray();

        JSONObject object = new JSONObject();
        object.put("targetKey", "targetWeight");
        object.put("targetValue", target.getTemperature());
        array.add(object);

        Map<String, String> mapUpData = new HashMap<>();
        mapUpData.put("data", array.toString());

        userService.setUserTargetUrl(mapUpData)
                //请求与显示在主线程（UI线程）中进行
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {
                        try {
                            // The local target record is updated only after the server accepts the
                            // new goal.
                            if (userTarget != null) {
                                userTarget.setTargetWeight(String.valueOf(target.getTemperature()));
                                UserTargetRepository.insertOrUpdate(mContext, userTarget);
                            }
                            toast("保存体重目标成功");
                            finish();//退出界面
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed save also closes the screen, and the local target keeps its old
                        // value.
                        toast("保存体重目标失败");
                        finish();//退出界面
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 屏蔽返回按键（退出与返回）
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of the back key is consumed; every other key event goes to the base
        // class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;//不再执行父类的逻辑，直接返回;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    //更新用户体重
    public void UpdateUserWeight(String weight) {
        UserVo userVo = MyApp.getCurrentUser(mContext);
        if (userVo != null) {
            // The cached user's weight is changed before the request, so it keeps the new value
            // even if the upload fails.
            userVo.setWeight(weight);

            Map<String, String> mapUpData = new HashMap<>();
            // The value sent is whatever getWeightNoNull returns after the new weight is set.
            mapUpData.put("weight", String.valueOf(userVo.getWeightNoNull()));

            userService.updateUserUrl(mapUpData)
                    //请求与显示在主线程（UI线程）中进行
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                        @Override
                        public void onNext(Object o) {
                            //修改成功
                            step = 2;
                            setTitle("设置目标体重");
                            getTitleBar().setRightTitle("完成");
                            initViews();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
    }
}
