/*
 * Lets the user pick a goal on a ruler and saves it as the current user's target for weight, body
 * fat, BMI, steps or sleep. initData loads the stored UserTarget and configures the ruler and its
 * number display from type and the global unit. It then moves the ruler to the stored or default
 * value on a delayed post. Tapping next reads the displayed text back, converts it to the stored
 * form and writes it into the same UserTarget. The target is then saved locally, or sent to the
 * server first, and the screen is left. curveType must be set before initData runs and before next
 * is tapped, since both switch on it.
 */
package com.drarebex.movinglife.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.service.SubUserService;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.utils.UnitUtils;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.customview.CurveType;
import com.cynorel.movinglife.view.Ruler.BooheeRuler;
import com.cynorel.movinglife.view.Ruler.KgNumberLayout;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class GoalFragment extends MyLazyFragment{

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Chooses the ruler setup in initData: 3 and 2 get their own ranges, and any other value,
     * including the default 0, takes the weight path.
     */
    int type;
    Context context;
    @BindView(R.id.knl)
    KgNumberLayout numLayout;
    @BindView(R.id.br)
    BooheeRuler ruler;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.v_ruler)
    RelativeLayout vRuler;

    CurveType curveType;
    public void setType(int type) {
        this.type = type;
    }
    public void setCurveType(CurveType curveType) {
        this.curveType = curveType;
    }

    /**
     * Loaded once in initData, then edited in place by the next button and saved as the same
     * object.
     */
    UserTarget userTarget;


    @Override
    protected void initData() {

        context = getContext();
        userTarget = UserTargetRepository.getUserTargetForUserId(context);
        // Ruler positions are tenths of the shown value, as postHandler multiplies by 10. So the
        // range 40..750 is 4.0..75.0 and 320 is 32.0.
        if(type ==3 ) {   //体脂
            numLayout.setUnitText("%");
            numLayout.initViews(context);

            ruler.setUnit(0);
            ruler.setCount(10);
            ruler.setMinScale(40);
            ruler.setMaxScale(750);
            ruler.setCurrentScale(320);
            ruler.initRuler(context);
            numLayout.bindRuler(ruler);
            float fatValue = 32.0f;
            // A stored value of zero counts as unset and keeps the 32.0 default. A non-numeric
            // stored string makes Float.valueOf throw NumberFormatException.
            if(userTarget != null && Float.valueOf(userTarget.getTargetFat()) != 0f){
             fatValue =Float.valueOf(userTarget.getTargetFat());
            }
            postHandler(ruler,fatValue);
        }else if(type ==2) {    //bmi
            numLayout.setUnitText("xx");
            numLayout.initViews(context);
            ruler.setUnit(0);
            ruler.setCount(10);
            // In tenths, as above: 10.0..80.0, starting at 22.0.
            ruler.setMinScale(100);
            ruler.setMaxScale(800);
            ruler.setCurrentScale(220);
            ruler.initRuler(context);
            numLayout.bindRuler(ruler);
            float bmiValue = 22.0f;
            if(userTarget != null && Float.valueOf(userTarget.getTargetBmi()) != 0f ){
                bmiValue =Float.valueOf(userTarget.getTargetBmi());
            }
            postHandler(ruler,bmiValue);
        }else {
            // sysUnit selects the label and ruler unit. Cases 0 and 3 keep the ruler's existing
            // min and max, while 1 and 2 set 0..1870. Any other value sets no unit but still binds
            // the ruler.
            switch (GlobalV3.sysUnit) {
                case 0:
                    numLayout.initViews(context);
                    numLayout.setUnitText("kg");
                    ruler.setUnit(0);
                    ruler.setCount(10);
                    break;
                case 1:
                    numLayout.initViews(context);
                    numLayout.setUnitText("lb");
                    ruler.setUnit(1);
                    ruler.setCount(5);
                    ruler.setMinScale(0);
                    ruler.setMaxScale(1870);
                    ruler.refresh();
                    break;
                case 2:
                    numLayout.initViews(context);
                    numLayout.setUnitText("st");
                    ruler.setUnit(2);
                    ruler.setCount(5);
                    ruler.setMinScale(0);
                    ruler.setMaxScale(1870);
                    ruler.refresh();
                    break;
                case 3:
                    numLayout.initViews(context);
                    numLayout.setUnitText("g");
                    ruler.setUnit(0);
                    ruler.setCount(10);
                    ruler.refresh();
                    break;
            }
            numLayout.bindRuler(ruler);
            // Runs 50 ms later on the thread that created the Handler, so the setup above is
            // applied first. Only WeightType moves the ruler here; other curve types stay at the
            // ruler's current position.
            new Handler().postDelayed(() -> {
                switch (curveType) {
                    case WeightType:
                        switch (GlobalV3.sysUnit) {
                            case 0:
                            case 3:
                                // zeroToDefault treats a stored 0 or 30 as unset.
                                float defaultValue = zeroToDefault(context, CurveType.WeightType, Float.parseFloat(userTarget.getTargetWeight()));
                                // 65 kg becomes scale 650 (1300 when shown as jin, twice the kg).
                                defaultValue *= (GlobalV3.sysUnit == 3) ? 20 : 10;
                                ruler.setCurrentScale(defaultValue);
                                break;
                            case 1:
                            case 2:
                                float defaultValueLb = zeroToDefault(context, CurveType.WeightType, Float.parseFloat(userTarget.getTargetWeight()));
                                // If kgToLb returns 143.3 for 65 kg, then 143.3 − 66 = 77.3 and
                                // 77.3 / 0.2 = 386.5. Under this mapping, scale 0 is 66 lb and
                                // each step is 0.2 lb, so 1870 is 66 + 374 = 440 lb.
                                defaultValueLb = UnitUtils.kgToLb(defaultValueLb);
                                defaultValueLb -= 66;
                                defaultValueLb /= 0.2f;
                                ruler.setCurrentScale(defaultValueLb);
                                break;
                        }
                        break;
                }
            }, 50);
        }

        tvNext.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View clickedView) {
                // Each branch adds one {targetKey, targetValue} object, and the array is sent as a
                // string under "data". A curve type with no case sends an empty array.
                JSONArray data= new JSONArray();
                JSONObject item=new JSONObject();
                switch (curveType){
                    case WeightType:{
                        switch (GlobalV3.sysUnit) {
                            case 0:
                                // In kg mode the displayed text is stored unchanged.
                                userTarget.setTargetWeight(String.valueOf(numLayout.valueText.getText()));
                                break;
                            case 1: {
                                float lb_value = Float.valueOf(numLayout.valueText.getText().toString().trim());
                                userTarget.setTargetWeight(""+UnitUtils.lbToKg(lb_value));
                                break;
                            }
                            case 2: {
                                // Stone mode reads whole stones and remaining pounds from two
                                // separate fields and converts the pair to kg.
                                int st_value = Integer.valueOf(numLayout.stoneValueText.getText().toString());
                                float lb_value = Float.valueOf(numLayout.poundValueText.getText().toString());
                                UnitUtils.LtImpl lt = new UnitUtils.LtImpl(); //创建对象
                                lt.st = st_value;
                                lt.lb = lb_value;
                                userTarget.setTargetWeight(""+UnitUtils.stToKg(lt));
                                break;
                            }
                            case 3:{
                                float kg_value = Float.valueOf(numLayout.valueText.getText().toString());
                                // The displayed value is halved and kept to one decimal by ×10,
                                // round, /10. For example, 131.0 becomes 65.5.
                                userTarget.setTargetWeight(""+ (float)(Math.round((kg_value/2f)*10))/10);
                                break;
                            }
                        }
                        item.put("targetKey","targetWeight");
                        item.put("targetValue",userTarget.getTargetWeight());
                        data.add(item);
                        break;
                    }
                    case FatType:{
                        // Fat and BMI store the displayed text verbatim.
                        userTarget.setTargetFat(String.valueOf(numLayout.valueText.getText()));
                        item.put("targetKey","targetFat");
                        item.put("targetValue",userTarget.getTargetFat());
                        data.add(item);
                        break;
                    }
                    case BmiType:{
                        userTarget.setTargetBmi(String.valueOf(numLayout.valueText.getText()));
                        item.put("targetKey","targetBmi");
                        item.put("targetValue",userTarget.getTargetBmi());
                        data.add(item);
                        break;
                    }
                    case StepType:{
                        // Thousands separators are removed, so "10,000" is stored as "10000". The
                        // server key is targetStep.
                        userTarget.setTargetSteps((String.valueOf(numLayout.valueText.getText()).replace(",","")));
                        item.put("targetKey","targetStep");
                        item.put("targetValue",userTarget.getTargetSteps());
                        data.add(item);
                        break;
                    }
                    case SleepType:{
                        // The first field is multiplied by 60 and the second is added, so 7 and 30
                        // give 450. Empty or non-numeric text throws NumberFormatException.
                        int value = Integer.valueOf(String.valueOf(numLayout.stoneValueText.getText())) * 60;
                        value += Integer.valueOf(String.valueOf(numLayout.poundValueText.getText()));
                        userTarget.setTargetSleep(String.valueOf(value));
                        item.put("targetKey","targetSleep");
                        item.put("targetValue",userTarget.getTargetSleep());
                        data.add(item);
                        break;
                    }
                }
                Map<String, String> params = new HashMap<>();
                params.put("data",data.toString());
                // In single mode the target is only saved locally, with no network call.
                if(GlobalV3.isSingleVision){
                    UserTargetRepository.insertOrUpdate(context,userTarget);
                    getActivity().onBackPressed();
                }else {
                    // The host user and sub-users post to different endpoints.
                    if (MyApp.currentIsHostUser()) {
                        setHostUserTargetUrl(context, userService, userTarget,params);
                    }else {
                        setSubuserTargetUrl(context, subUserService, userTarget,params);
                    }
                }
            }
        });
    }

    /**
     * Sends the targets for the current user's id. The local copy is updated only after the server
     * accepts it. The callbacks run on an io thread, so leaving the screen is posted to the UI
     * thread. On error only the base handling runs and the screen stays open.
     */
    private void setSubuserTargetUrl(Context context, SubUserService subUserService, UserTarget userTarget,Map<String, String> params) {
        subUserService
                .setSubuserTargetUrl(MyApp.getCurrentUser(context).getUserId(),params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<Object>(context) {
                    @Override
                    public void onNext(Object bodyData) {
                        UserTargetRepository.insertOrUpdate(context,userTarget);
                        getActivity().runOnUiThread(getActivity()::onBackPressed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Same flow as the sub-user call, except that on error it also leaves the screen after the
     * base handling.
     */
    private void setHostUserTargetUrl(Context context, UserService userService, UserTarget userTarget,Map<String, String> params) {
        userService
                .setUserTargetUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<Object>(context) {
                    @Override
                    public void onNext(Object bodyData) {
                        UserTargetRepository.insertOrUpdate(context,userTarget);
                        getActivity().runOnUiThread(getActivity()::onBackPressed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getActivity().runOnUiThread(getActivity()::onBackPressed);
                    }
                });
    }
    @Override
    protected int getTitleBarId(){
        return R.id.tb_title;
    }
    public static GoalFragment newInstance() {
        return new GoalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound right after the base class inflates the layout. initData relies on
        // them.
        unbinder=ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A second call throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Replaces an unset stored target with a default. For weight, 0 or 30 becomes 65 kg for sex
     * code 1 and 55 kg for any other code. Curve types without a case, such as sleep, return the
     * value unchanged.
     */
    private static float zeroToDefault(Context context, CurveType curveType, float value) {
        switch (curveType) {
            case WeightType:
                if (value == 30 || value==0 ) {
                    if (MyApp.getCurrentUser(context).getSex() == 1)
                        value = 65.0f;
                    else
                        value = 55.0f;
                }
                break;
            case FatType:
                if (value == 0)
                    value = 22.0f;
                break;
            case BmiType:
                if (value == 0)
                    value = 32.0f;
                break;
            case StepType:
                if (value==0)
                    value = 10000;
                break;
        }
        return value;
    }

    private static void postHandler(final BooheeRuler ruler, final float value) {
        // Converts the shown value to ruler tenths after a 10 ms delay, so 22.0 moves the ruler to
        // 220.
        new Handler().postDelayed(() -> ruler.setCurrentScale(value * 10), 10);
    }

}
