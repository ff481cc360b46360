/*
 * Drives a numeric keypad popup for logging a sport session. It fills a title and two fields from
 * a SportPlanData.DataBean and an optional saved MealAndSportPlan, and keypad digits are appended
 * to the minutes field. The kcal field is derived from the minutes through kcalRate. The
 * constructor computes the rate, and initPopUpWin must run once to look up the views, wire the
 * keys and attach the watcher; initPopUpWinText then reuses those views for another item. Confirm
 * and cancel reach the caller only through MyItemClickListener, which has to be set before those
 * taps do anything.
 */
package com.drarebex.senssuncloudv3.activity.mealplan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.MealAndSportPlan;
import com.drarebex.senssuncloudv3.bean.SportPlanData;

import java.lang.reflect.Method;

public class PopUpWinSport implements View.OnClickListener {

    private TextView textViewTitle;
    private EditText etMin,etKcal;
    private MyItemClickListener mOnItemClickListener;
    /**
     * Minutes per kcal for the current item, duration / calorie; e.g. 30 minutes and 150 kcal give
     * 0.2, so 45 minutes later shows 45 / 0.2 = 225.0 kcal.
     */
    private float kcalRate = 0.0f;
    private PlanSportListActivity.BasePopUpWin popUpWin;
    private SportPlanData.DataBean dataBean;
    private MealAndSportPlan myData;

    public PopUpWinSport(PlanSportListActivity.BasePopUpWin popUpWin, SportPlanData.DataBean dataBean,MealAndSportPlan myData) {
        this.popUpWin = popUpWin;
        this.dataBean = dataBean;
        this.myData = myData;
        // Both strings go through Float.valueOf, so a non-numeric duration or calorie throws
        // NumberFormatException from the constructor.
        kcalRate = Float.valueOf(dataBean.duration) / Float.valueOf(dataBean.calorie);
    }

    public void initPopUpWin(){
        textViewTitle = (TextView) popUpWin.findViewById(R.id.tv_title);
        textViewTitle.setText(dataBean.name);
        popUpWin.findViewById(R.id.tv0).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv1).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv2).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv3).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv4).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv5).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv6).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv7).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv8).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv9).setOnClickListener(this);
        popUpWin.findViewById(R.id.tvc).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv_sure).setOnClickListener(this);
        popUpWin.findViewById(R.id.tv_cancle).setOnClickListener(this);
        etMin = (EditText) popUpWin.findViewById(R.id.et_min);
        etKcal = (EditText) popUpWin.findViewById(R.id.et_kcal);
        // Both fields stay focusable but ask not to raise the system keyboard, so the popup's own
        // keys become the way to enter numbers.
        disableShowInput(etMin);
        disableShowInput(etKcal);
        // Text is set here before the watcher is attached, so the saved kcal shown is not
        // recomputed from the saved minutes.
        if (myData != null){
            etMin.setText(myData.count + "");
            etKcal.setText(myData.kcal + "");
        }else {
            etMin.setText("");
            etKcal.setText("");
        }

        etMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted; a setText with text reports its
                // whole length, while clearing reports 0 and blanks kcal.
                if(count > 0){
                    float kcal = Float.valueOf(s.toString()) / kcalRate;
                    // Rounds to one decimal place: with kcalRate 0.7 and 12 minutes, 12 / 0.7 =
                    // 17.142..., Math.round(171.42) = 171, shown as 17.1.
                    kcal = Math.round(kcal * 10)/10f;
                    etKcal.setText(String.valueOf(kcal));
                }else{
                    etKcal.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Calls setShowSoftInputOnFocus(false) by reflection; any exception is swallowed and the field
     * keeps its default keyboard behaviour.
     */
    public void disableShowInput(EditText editText) {
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv0:
                addText("0");
                break;
            case R.id.tv1:
                addText("1");
                break;
            case R.id.tv2:
                addText("2");
                break;
            case R.id.tv3:
                addText("3");
                break;
            case R.id.tv4:
                addText("4");
                break;
            case R.id.tv5:
                addText("5");
                break;
            case R.id.tv6:
                addText("6");
                break;
            case R.id.tv7:
                addText("7");
                break;
            case R.id.tv8:
                addText("8");
                break;
            case R.id.tv9:
                addText("9");
                break;
            case R.id.tvc:
                etKcal.setText("");
                // Clearing etMin also fires the watcher with count 0, which blanks etKcal a second
                // time.
                etMin.setText("");
                break;
            case R.id.tv_cancle:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCancleClick();
                }
                break;
            case R.id.tv_sure:
                if (mOnItemClickListener != null) {
                    // Confirm is ignored unless both trimmed fields are non-empty; the strings,
                    // the current rate and myData (possibly null) are passed on as they are.
                    if(!etKcal.getText().toString().trim().equals("") && !etMin.getText().toString().trim().equals("")){
                        mOnItemClickListener.onSureClick(dataBean, etMin.getText().toString().trim(),etKcal.getText().toString().trim(),kcalRate,myData);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends one digit to the minutes field: a leading 0 is refused, at most three digits are
     * kept, and the new number may not exceed 500; e.g. "50" + "1" is rejected as 501, while "12"
     * + "3" gives 123.
     */
    private void addText(String value){
        String pointFalg = ".";
        // 不允许以0或小数点开头
        if(value.equals("0") ||
                value.equals(pointFalg)){
            if(etMin.getText().length() == 0){
                return;
            }
        }

        if(etMin.getText().length() > 2){
            return;
        }else{
            if(etMin.getText().length() != 0) {
                if (Integer.parseInt(etMin.getText().toString() + value) > 500) {
                    return;
                }
            }
            if(etMin.getText().equals("")){
                etMin.setText(etMin.getText() + value);
            }else{
                etMin.setText(etMin.getText() + value);
            }
        }
    }

    /**
     * Reuses the views bound by initPopUpWin, so it must be called after that method. kcalRate is
     * reset before etMin changes so the attached watcher uses the new item's rate; etKcal is set
     * after etMin so the saved kcal replaces the value the watcher just computed.
     */
    public void initPopUpWinText(SportPlanData.DataBean dataBean,MealAndSportPlan myData){
        this.myData = myData;
        this.dataBean = dataBean;
        textViewTitle.setText(dataBean.name);
        if (myData != null){
            kcalRate = Float.valueOf(dataBean.duration) / Float.valueOf(dataBean.calorie);
            etMin.setText(myData.count + "");
            etKcal.setText(myData.kcal + "");
        }else {
            kcalRate = Float.valueOf(dataBean.duration) / Float.valueOf(dataBean.calorie);
            etMin.setText("");
            etKcal.setText("");
        }
    }


    /**
     * item点击事件的接口
     */
    public interface MyItemClickListener {
        /**
         * item点击事件
         */
        void onSureClick(SportPlanData.DataBean dataBean , String strMin , String strKcal,float kcalRate,MealAndSportPlan myData);

        /**
         * Called on tv_cancle; the popup leaves its fields as they are in that case.
         */
        void onCancleClick();
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Only one listener is held; a later call replaces it, and with null both confirm and
        // cancel do nothing.
        this.mOnItemClickListener = listener;
    }
}
