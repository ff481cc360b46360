/*
 * Lets the user choose a weight unit (kg, lb, st or jin), a distance unit (cm or miles) and
 * whether weight units switch automatically, then saves the choice. initView shows the current
 * GlobalV3 codes in two radio groups and loads the user's UserSet. The switch only stages its
 * value in isAutoUnit until the next button is tapped. That tap stores the flag, and uploadUnit
 * turns the checked buttons back into the same codes, updates GlobalV3, the local UserSet and a
 * broadcast, and hands a JSON body to settingsUrlPost. When isRegister is set, the screen acts as
 * a registration step: the back button is hidden, back presses are swallowed, and success opens
 * SubProfileFragment instead of popping.
 */
package com.drarebex.senssuncloudv3.activity.setting;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.service.BroadCast;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.subuser.SubProfileFragment;
import com.drarebex.senssuncloudv3.event.DataSysnCompleteEvent;
import com.util.Bitmap.BitmapUtil;
import com.util.LocalConfig.PreferencesUtils;
import app.util2.DensityUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class UnitFragment extends MyLazyFragment {


    /**
     * Filled by ButterKnife in onCreateView and nulled in onDestroyView, so these fields are
     * usable only while the view exists.
     */
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.fl_content)
    LinearLayout flContent;
    @BindView(R.id.kgBtn)
    RadioButton kgBtn;
    @BindView(R.id.lbBtn)
    RadioButton lbBtn;
    @BindView(R.id.stBtn)
    RadioButton stBtn;
    @BindView(R.id.weightGroup)
    RadioGroup weightGroup;
    @BindView(R.id.cmBtn)
    RadioButton cmBtn;
    @BindView(R.id.milesBtn)
    RadioButton milesBtn;
    @BindView(R.id.distanceGroup)
    RadioGroup distanceGroup;
    @BindView(com.cynorel.movinglife.R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.slipUnit)
    Switch slipUnit;
    @BindView(R.id.jinBtn)
    RadioButton jinBtn;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.line_jin)
    View lineJin;
    Unbinder unbinder;

    public static UnitFragment newInstance() {
        return new UnitFragment();
    }

    /**
     * Defaults to false. setRegister must be called before the view is set up, because initView
     * reads it once to hide the title bar's left view.
     */
    private boolean isRegister=false;

    public void setRegister(boolean register) {
        isRegister = register;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unit2;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        if (isRegister) getTitleBar().getLeftView().setVisibility(View.GONE);

        llDistance.setVisibility(View.VISIBLE);
        userSet = UserSetRepository.getUserSetForUserId(mContext);

        // Each radio button gets its own drawable instance sized from 0,0 to 15dp by 15dp by the
        // bounds passed in. setCompoundDrawables draws with the bounds already set on a drawable,
        // so the bounds are applied before the call.
        int sw= DensityUtils.dp2px(getActivity(),15);
        int sh=DensityUtils.dp2px(getActivity(),15);
        Drawable drawabler = getResources().getDrawable(R.drawable.unit_check_select_moving);
        Drawable drawablel = BitmapUtil.SetBound(drawabler,0,0,sw,sh);
        kgBtn.setCompoundDrawables(null,null,drawablel,null);
        Drawable drawablerla = getResources().getDrawable(R.drawable.unit_check_select_moving);
        Drawable drawablela = BitmapUtil.SetBound(drawablerla,0,0,sw,sh);
        lbBtn.setCompoundDrawables(null,null,drawablela,null);
        Drawable drawablerlaa = getResources().getDrawable(R.drawable.unit_check_select_moving);
        Drawable drawablelaa = BitmapUtil.SetBound(drawablerlaa,0,0,sw,sh);
        jinBtn.setCompoundDrawables(null,null,drawablelaa,null);
        Drawable drawablerlaaa = getResources().getDrawable(R.drawable.unit_check_select_moving);
        Drawable drawablelaaa = BitmapUtil.SetBound(drawablerlaaa,0,0,sw,sh);
        stBtn.setCompoundDrawables(null,null,drawablelaaa,null);
        Drawable drawablerlaaaa = getResources().getDrawable(R.drawable.unit_check_select_moving);
        Drawable drawablelaaaa = BitmapUtil.SetBound(drawablerlaaaa,0,0,sw,sh);
        cmBtn.setCompoundDrawables(null,null,drawablelaaaa,null);
        Drawable drawablerlaaaaa = getResources().getDrawable(R.drawable.unit_check_select_moving);
        Drawable drawablelaaaaa = BitmapUtil.SetBound(drawablerlaaaaa,0,0,sw,sh);
        milesBtn.setCompoundDrawables(null,null,drawablelaaaaa,null);
        // Weight codes match uploadUnit: 1 is lb, 2 is st and 3 is jin, while 0 or any other value
        // falls back to kg. For example, a stored code of 5 shows kg checked, and saving then
        // writes 0.
        switch (GlobalV3.sysUnit){
            case 1:
                weightGroup.check(R.id.lbBtn);
            break;
            case 2:
                weightGroup.check(R.id.stBtn);
                break;
            case 3:
                weightGroup.check(R.id.jinBtn);
                break;
            default:
                weightGroup.check(R.id.kgBtn);
                break;
        }
        // Distance treats only 1 as miles; every other value, including 0, checks cm.
        if (GlobalV3.sysHeightUnit != 1) {
            distanceGroup.check(R.id.cmBtn);
        } else {
            distanceGroup.check(R.id.milesBtn);
        }
        // The unit label only opens an informational dialog with a single confirm button; it
        // changes no setting.
        tvUnit.setOnClickListener(v -> {

            new MessageDialog.Builder(getActivity())
                    .setMessage(R.string.user_turns_on_automatic_unit_switching_tip)
                    .setConfirm(getString(com.cynorel.movinglife.R.string.confirm))
                    .setCancel(null)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(final Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(final Dialog dialog) {
                        }
                    })
                    .show();

        });

        // setChecked runs before the listener is attached, so restoring the saved state does not
        // touch isAutoUnit. Later toggles only stage the value, and it is dropped if the user
        // leaves without tapping next.
        slipUnit.setChecked(GlobalV3.autoUnit);
        slipUnit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAutoUnit = isChecked;
        });

    }

    boolean isAutoUnit;

    @Override
    protected void initData() {
        isAutoUnit = GlobalV3.autoUnit;
        // The flag is stored in GlobalV3 and in preferences before uploadUnit runs. The refresh
        // event is posted after uploadUnit returns, even when it returned early.
        tvNext.setOnClickListener(view -> {
            GlobalV3.autoUnit = isAutoUnit;//保存是体重自动单位
            PreferencesUtils.saveConfig(mContext, "member", "SynAutoUnit", Boolean.valueOf(GlobalV3.autoUnit), 2, true);
            uploadUnit();
            EventBus.getDefault().post(new DataSysnCompleteEvent()); //通知刷新数据
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, and uploadUnit's null check on weightGroup catches
        // a call made after that point.
        unbinder.unbind();
    }

    private UserSet userSet;

    private void uploadUnit() {
        if (weightGroup == null) {
            return;
        }
        int weightCurrent = 0;
        int distanceCurrent = 1;
        // kg gives 0, lb gives 1, jin gives 3 and any other checked button gives 2. For distance,
        // cm gives 0 and anything else gives 1.
        if (weightGroup.getCheckedRadioButtonId() == R.id.kgBtn) {
            weightCurrent = 0;
        } else if (weightGroup.getCheckedRadioButtonId() == R.id.lbBtn) {
            weightCurrent = 1;
        } else if (weightGroup.getCheckedRadioButtonId() == R.id.jinBtn) {
            weightCurrent = 3;
        }else {
            weightCurrent = 2;
        }

        if (distanceGroup.getCheckedRadioButtonId() == R.id.cmBtn) {
            distanceCurrent = 0;
        } else {
            distanceCurrent = 1;
        }
        // GlobalV3 is updated before the comparison, so even the unchanged path leaves the globals
        // matching the buttons.
        GlobalV3.sysUnit = weightCurrent;
        GlobalV3.sysHeightUnit = distanceCurrent;
            // The early exit happens only outside registration and only when both codes equal the
            // stored UserSet. For example, stored lb/cm with lb and cm checked leaves through
            // onBackPressed with no upload. During registration the request is always built so the
            // flow can move on.
            if (weightCurrent == userSet.getWeightUnit() && distanceCurrent == userSet.getDistanceUnit() && !isRegister) {
                getActivity().onBackPressed();
                return;
            }
        // For st and miles the body becomes data =
        // [{"settingKey":"WeightUnit","settingValue":"2"},{"settingKey":"DistanceUnit","settingValue":"1"}],
        // with the array serialized into one string value.
        JSONObject weightObject = new JSONObject();
        weightObject.put("settingKey", "WeightUnit");
        weightObject.put("settingValue", String.valueOf(weightCurrent));
        JSONObject distanceObject = new JSONObject();
        distanceObject.put("settingKey", "DistanceUnit");
        distanceObject.put("settingValue", String.valueOf(distanceCurrent));
        JSONArray array = new JSONArray();
        array.add(weightObject);
        array.add(distanceObject);
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("data", array.toString());
        // The local record, GlobalV3 and the unit-change broadcast are all updated before the
        // settings request is made, so they keep the new units even if that request later fails.
        userSet.setWeightUnit(weightCurrent);
        userSet.setDistanceUnit(distanceCurrent);
        UserSetRepository.insertOrUpdate(mContext, userSet);
        GlobalV3.sysUnit = weightCurrent;
        GlobalV3.sysHeightUnit = distanceCurrent;
        BroadCast.Update(mContext, "com.supra_elektronik.BodyMonitor.ACTION_DATA_UNIT_CHANGE", "");

            settingsUrlPost(bodyMap);
    }

    /*单位设置*/
    private void settingsUrlPost(Map<String, String> bodyMap) {
        // In single mode nothing is sent and the screen advances at once; otherwise the same
        // navigation happens only in onNext, after a response arrives.
        if (GlobalV3.isSingleVision) {
            if (isRegister) {
                SubProfileFragment birthdayFragment = SubProfileFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isRegister", true);
                birthdayFragment.setArguments(bundle);
                start(birthdayFragment);
            } else {
                toast(R.string.settingSucc);
                pop();
            }
        } else {
            userService.settingsUrlPost(bodyMap)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(mContext) {
                        @Override
                        public void onNext(Object userData) {
                            try {
                                // The response is converted through fastjson only as a check. If
                                // it does not parse as a JSON object, the exception is caught and
                                // printed, and the fragment neither advances nor shows a toast.
                                JSON.parseObject(JSON.toJSON(userData).toString());
                                if (weightGroup.getCheckedRadioButtonId() != R.id.kgBtn) {
                                    weightGroup.getCheckedRadioButtonId();
                                }
                                    // Registration continues to SubProfileFragment with isRegister
                                    // set in its arguments; a normal edit shows a success toast
                                    // and pops back.
                                    if (isRegister) {
                                        SubProfileFragment birthdayFragment = SubProfileFragment.newInstance();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isRegister", true);
                                        birthdayFragment.setArguments(bundle);
                                        start(birthdayFragment);
                                    } else {
                                        toast(R.string.settingSucc);
                                        pop();
                                    }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure toast is shown before CustomSubscriber's own error
                            // handling runs, and the fragment stays open.
                            toast(R.string.fail_to_edit);
                            super.onError(e);
                        }
                    });
        }

    }

    /**
     * While registering, returning true consumes the back press so this step cannot be left;
     * otherwise the base class decides.
     */
    @Override
    public boolean onBackPressedSupport() {
        return isRegister ? true : super.onBackPressedSupport();
    }
}
