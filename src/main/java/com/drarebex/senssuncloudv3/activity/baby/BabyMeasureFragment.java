/*
 * Works out a baby's weight by subtraction on a connected scale. The first stable reading is kept
 * as the adult's weight, and a later stable reading (adult holding baby) minus it gives the baby's
 * weight, which is shown in a popup. Readings arrive as ScaleDataEvent on EventBus's main thread;
 * the subscription starts in initData and ends in onDestroyView. ScaleCoreUtils' only-measure flag
 * is set true in initData and onSupportVisible and false in onDestroy. Confirming the popup saves
 * the value locally when GlobalV3.isSingleVision is set, otherwise through userService; on success
 * the popup is dismissed and the fragment popped.
 */
package com.drarebex.senssuncloudv3.activity.baby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.BabyDataBean;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.BabyDataRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.service.WeightBean;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.customview.MyBabyPopWindow;
import com.drarebex.senssuncloudv3.customview.WeightTextView;
import com.drarebex.senssuncloudv3.event.ScaleDataEvent;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.ScaleCoreUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

import drarebex.blelib.utils.DivisionUtil;

public class BabyMeasureFragment extends MyLazyFragment {
    private static final String TAG = "BabyMeasureFragment";
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_weight)
    WeightTextView tvWeight;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    MyBabyPopWindow myBabyPopWindow;
    Unbinder unbinder;
    /**
     * Last raw string taken from event.obj2; an event carrying the same string as the previous one
     * is dropped before any UI update.
     */
    String mStr;
    /**
     * Stable readings seen in the current cycle: 1 means manWeight holds the adult reading. Reset
     * to 0 after a popup is shown or cancelled, and set back to 1 when the difference is too
     * small, so the stored adult weight is kept.
     */
    int count = 0;
    /**
     * Both in kilograms from getWeightKG; babyWeight is the second stable reading minus manWeight.
     */
    float babyWeight, manWeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baby_measure;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        imgLogo.setImageResource(R.mipmap.ic_baby_logo1_moving);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Turned back on in onSupportVisible each time the fragment becomes visible again, and off
        // in onDestroy.
        ScaleCoreUtils.getInstance(getContext()).setOnlyMeasure(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScaleCoreUtils.getInstance(getContext()).setOnlyMeasure(false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ScaleCoreUtils.getInstance(getContext()).setOnlyMeasure(true);
    }

    public static BabyMeasureFragment newInstance() {
        BabyMeasureFragment fragment = new BabyMeasureFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(ScaleDataEvent event) {
        // event.obj must be a WeightBean and event.obj2 a non-null String, otherwise the cast or
        // the equals call below throws.
        WeightBean weightBean = (WeightBean) event.obj;
        String newStr = (String) event.obj2;
        if (newStr.equals(mStr)) {
            return;
        }
        mStr = newStr;
        // The live number follows every new reading, stable or not; only stable readings below
        // move the measuring steps forward.
        tvWeight.setValue(weightBean.getDivisionWeightKG() + "");
        if (!weightBean.isStable()) {
            return;
        }
        count++;
        if (count == 1) {
            // The first stable reading of a cycle is taken as the adult alone.
            manWeight = weightBean.getWeightKG();
        }
        imgLogo.setImageResource(R.mipmap.ic_baby_logo2);
        imgLogo.setImageResource(R.mipmap.ic_baby_logo2_moving);
        // Switches the logo and tip to the second step, where the adult steps on again holding the
        // baby.
        tvTip.setText(getString(R.string.babyMassDesc2));
        if (count > 1) {
            // Example: adult 60.0 kg, then 63.5 kg holding the baby, gives babyWeight 3.5.
            babyWeight = weightBean.getWeightKG() - manWeight;
            // While a popup is already open, a further stable second reading only resets the count
            // and never opens another popup.
            if (myBabyPopWindow != null && myBabyPopWindow.isShowing()) {
                count = 0;
                return;
            }
            // A gain of 1 kg or less is rejected: with 60.0 then 60.8, babyWeight is 0.8, the
            // count returns to 1 and the next stable reading is compared with the same 60.0.
            if (babyWeight <= 1) {
                count = 1;
                toast(R.string.babyWeightFail);
                return;
            }
            myBabyPopWindow = new MyBabyPopWindow(getContext());
            // The shown text is babyWeight formatted by DivisionUtil with the scale's division,
            // the same formatting used for the upload.
            myBabyPopWindow.setMessage(DivisionUtil.getWeightByDivision(weightBean.getDivision(), babyWeight));
            // Cancel puts the screen back to the first step and clears the count so the next
            // stable reading becomes a new adult weight.
            myBabyPopWindow.setOnCancel((v) -> {
                myBabyPopWindow.dismiss();
                count = 0;
                tvTip.setText(R.string.babyMassDesc1);
                tvWeight.setText("0.0");
                imgLogo.setImageResource(R.mipmap.ic_baby_logo1);
                imgLogo.setImageResource(R.mipmap.ic_baby_logo1_moving);
            });
            final float shownWeight = babyWeight;
            myBabyPopWindow.setOnSuccess(v -> {
                // Uses the value captured when the popup was built, not the babyWeight field as it
                // is when the button is tapped.
                if (shownWeight >= 1) {
                    uploadBabyWeight(DivisionUtil.getWeightByDivision(weightBean.getDivision(), shownWeight), System.currentTimeMillis());
                } else {
                    toast(R.string.babyWeightFail);
                }
            });
            myBabyPopWindow.showPopupWindow();
            imgLogo.setImageResource(R.mipmap.ic_baby_logo1);
            imgLogo.setImageResource(R.mipmap.ic_baby_logo1_moving);
            // Counting restarts at 0 once the popup is up, so the next stable reading is treated
            // as a new adult weight.
            count = 0;
        }
    }

    /**
     * measureTime is used only on the remote path; the local path stamps create, measure and
     * record times with the current time instead.
     */
    private void uploadBabyWeight(String weight,long measureTime) {
        if (GlobalV3.isSingleVision) {
            BabyDataBean babyDataBean = new BabyDataBean();
            babyDataBean.setCreateTime(System.currentTimeMillis());
            babyDataBean.setMeasureTime(System.currentTimeMillis());
            babyDataBean.setRecordDate(System.currentTimeMillis());
            babyDataBean.setValue(weight);
            BabyDataRepository.insertOrUpdate(getActivity(),babyDataBean);
            // The fragment is popped only when the popup is still showing; if it was already
            // dismissed, the record is saved but the screen stays.
            if (myBabyPopWindow != null && myBabyPopWindow.isShowing()){
                myBabyPopWindow.dismiss();
                pop();
            }
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("weight", weight);
            // The time is sent as text formatted by CalendarToDate.utcToDataFormat.
            params.put("measureTime", CalendarToDate.utcToDataFormat(measureTime));
            // dialogAction runs when the request is subscribed and is also handed to
            // CustomSubscriber.
            userService.uploadBabyWeight(params).doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                        @Override
                        public void onNext(Object o) {
                            // Only a successful response closes the popup and leaves the screen;
                            // failures are left to CustomSubscriber.
                            if (myBabyPopWindow != null && myBabyPopWindow.isShowing()){
                                myBabyPopWindow.dismiss();
                                pop();
                            }
                        }


                    });
        }
    }
}
