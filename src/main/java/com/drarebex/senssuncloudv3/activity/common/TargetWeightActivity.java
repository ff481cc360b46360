/*
 * Lets the user pick a target weight on a wheel and saves it on leaving. init loads the stored
 * UserTarget and finds the views, then initViews sets the unit label and the wheel's range and
 * start value. The title-bar back button and the hardware back key both call save. When the wheel
 * value differs from the stored one, save sends it to the server, then writes it locally and
 * closes; when it is unchanged, save just goes back.
 */
package com.drarebex.senssuncloudv3.activity.common;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.widget.WheelImageView;
import app.util2.DensityUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class TargetWeightActivity extends MyActivity {

    private UserTarget userTarget;
    private WheelImageView target;
    private TextView unit;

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
        // init must run first, because initViews reads userTarget and the views that init sets.
        init();
        initViews();
    }

    @Override
    protected void initData() {
        getTitleBar().getRightView().setVisibility(View.GONE);
        setTitle("设置目标体重");
    }

    @Override
    public void onLeftClick(View v) {
        save();
    }


    private void init() {
        userTarget = UserTargetRepository.getUserTargetForUserId(this);
        target = (WheelImageView) findViewById(R.id.target);
        unit = (TextView) findViewById(R.id.unit);
    }

    private void initViews() {
        //体重单位
        UserSet userSet = UserSetRepository.getUserSetForUserId(this);
        if (userSet == null) userSet = new UserSet();

        // The label follows the global unit setting: 1 and 2 show pounds, 3 the unit_g string, and
        // any other value kilograms. The wheel's range below does not change with the unit.
        switch (GlobalV3.sysUnit) {
            case 1:
                unit.setText(getString(com.cynorel.movinglife.R.string.unit_lb));
                break;
            case 2:
                unit.setText(getString(com.cynorel.movinglife.R.string.unit_lb));
                break;
            case 3:
                unit.setText(getString(R.string.unit_g));
                break;
            default:
                unit.setText(getString(R.string.unit_kg));
        }

        // The wheel spans 30 to 200 in steps of 0.5, with its text size set from 80 sp converted
        // to pixels. A stored target whose integer part is below 30 starts the wheel at 55 (for
        // example "29.9" gives 29, so 55); otherwise it starts at the stored value, so "62.5"
        // starts at 62.5.
        target.setTemp(30, 200, new BigDecimal(userTarget.getTargetWeight()).intValue() < 30 ? 55f : new BigDecimal(userTarget.getTargetWeight())
                .floatValue(), 0.5f, DensityUtils.sp2px(this, 80), false);
    }

    private void save() {
        // The stored string is parsed to a float and compared with the wheel value; if they are
        // equal there is nothing to send.
        if (Float.valueOf(userTarget.getTargetWeight()) != target.getTemperature()) {
            // The body is a one-element array of key/value pairs, sent as a string under "data",
            // for example [{"targetKey":"targetWeight","targetValue":62.5}].
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("targetKey", "targetWeight");
            jsonObject.put("targetValue", target.getTemperature());
            jsonArray.add(jsonObject);

            Map<String, String> map = new HashMap<>();
            map.put("data", jsonArray.toString());
            userService.setUserTargetUrl(map)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(mContext) {
                        @Override
                        public void onNext(Object s) {
                            try {
                                // The local copy changes only after the server accepts. If storing
                                // throws, the error is printed, finish is skipped and the activity
                                // stays open.
                                userTarget.setTargetWeight(String.valueOf(target.getTemperature()));
                                UserTargetRepository.insertOrUpdate(mContext, userTarget);
                                toast("保存体重目标成功");
                                finish();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the activity still closes and the stored target is left
                            // as it was; the base subscriber then handles the error.
                            toast("保存体重目标失败");
                            finish();
                            super.onError(e);
                        }
                    });
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The hardware back key saves first. The key is consumed here and not passed on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event saves, so the key's up event or a held, repeating key does
            // not send the request again.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                save();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
