/*
 * Decides when to ask the user to rate the app after body-fat measurements. The prompt state and
 * measurement days are persisted through UiConfigPrefs. Call init first. addWeight then records
 * each qualifying measurement day and raises measureSuccess. checkShowDialog consumes that flag
 * and opens the dialog once enough distinct days have collected. Showing the dialog sets the state
 * to NextTime; pressing the rate or feedback button then replaces it with AppStore or Feedback.
 * Each state change empties the day list, so the count starts again.
 */
package com.cynorel.movinglife.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.user.FeedBackActivity;
import com.drarebex.weight.db.model.SWeight;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SCriticizeManager {

    /**
     * Created lazily on the first getInstance call and shared after that.
     */
    private static SCriticizeManager instance;

    public static SCriticizeManager getInstance() {
        if (instance == null) {
            instance = new SCriticizeManager();
        }
        return instance;
    }

    /**
     * Persisted prompt record. lastDialogTime is epoch milliseconds, and measureTimes holds one
     * end-of-day value per measured day.
     */
    public static class SCriticize {
        public CriticizeState state = CriticizeState.Default;
        public long lastDialogTime;
        public List<Long> measureTimes = new ArrayList<Long>();
    }

    public enum CriticizeState {
        Default,
        AppStore,
        Feedback,
        NextTime
    }

    public SCriticizeManager() {

    }
    private Map cache = new HashMap();
    private boolean measureSuccess = false;
    private Dialog dialog;
    private SCriticize criticize;
    private AppStoreHelper appStoreOpener = new AppStoreHelper();
    private Context context;
    private Activity activity;

    private void onDialogDismiss(DialogInterface dialogInterface) {
        dialog = null;
    }

    View.OnClickListener clickListener = v -> onDialogClick(v);

    /**
     * Measurements at 08:00 and 20:00 on the same day both map to 23:59:59.999 of that day, so
     * measureTimes counts days rather than measurements.
     */
    private static Long getEndOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * The state changes before dismiss() on purpose, because selectFeedback only opens feedback
     * while the dialog is still showing. button_no needs no state change, since showDialog already
     * set NextTime. Dismissing triggers onDialogDismiss, which clears the field.
     */
    private void onDialogClick(View v) {
        switch (v.getId()) {
            case R.id.button_ok:
                selectAppStore();
                SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.criticize_appStore);
                break;
            case R.id.button_no:
                SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.criticize_nextTime);
                break;
            case R.id.button_feedback:
                selectFeedback();
                SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.criticize_feedback);
                break;
        }
        dialog.dismiss();
    }

    private void selectAppStore() {
        Log.e("SCriticizeManager", "setAppStore: ");
        setCriticizeState(CriticizeState.AppStore);
        appStoreOpener.requestReview(activity);
    }

    /**
     * Every state change clears the day list and saves the record immediately.
     */
    private void setCriticizeState(CriticizeState criticizeState) {
        criticize.state = criticizeState;
        criticize.measureTimes = new ArrayList<Long>();
        UiConfigPrefs.setCriticize(criticize);
    }

    private void selectFeedback() {
        Log.e("SCriticizeManager", "setFeedback: ");
        setCriticizeState(CriticizeState.Feedback);

        if (dialog != null && dialog.isShowing() && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Intent intent = new Intent(activity, FeedBackActivity.class);
            activity.startActivity(intent);
        }
    }

    private void selectNextTime() {
        Log.e("SCriticizeManager", "setNextTime: ");
        setCriticizeState(CriticizeState.NextTime);
    }

    /**
     * Nothing is shown for a missing or closing activity, or while a dialog is already up.
     */
    private void showDialog() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        if(dialog!=null&&dialog.isShowing()){
            return;
        }

        // The state and time are saved before the dialog appears, so closing it without pressing a
        // button still counts as NextTime and starts the 15-day wait.
        selectNextTime();
        recordDialogTime();

        // The activity must be a BaseActivity, because the texts below are looked up through a
        // cast.
        dialog = new Dialog(activity, R.style.DialogTheme);
        LayoutInflater factory = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = factory.inflate(R.layout.dialog_criticize, null);
        layout.findViewById(R.id.button_ok).setOnClickListener(clickListener);
        layout.findViewById(R.id.button_feedback).setOnClickListener(clickListener);
        layout.findViewById(R.id.button_no).setOnClickListener(clickListener);
        ((TextView) layout.findViewById(R.id.title)).setText(((BaseActivity) activity).getResourceText(R.string.criticize_title2));
        ((TextView) layout.findViewById(R.id.content)).setText(((BaseActivity) activity).getResourceText(R.string.criticize_content));
        ((TextView) layout.findViewById(R.id.button_ok)).setText(((BaseActivity) activity).getResourceText(R.string.criticize_yes));
        ((TextView) layout.findViewById(R.id.button_feedback)).setText(((BaseActivity) activity).getResourceText(R.string.criticize_feedback));
        ((TextView) layout.findViewById(R.id.button_no)).setText(((BaseActivity) activity).getResourceText(R.string.criticize_no));
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.show();

        dialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.criticize_show);
    }

    /**
     * Needs criticize to be loaded, through init or addWeight. A value already in the list is
     * ignored, so repeated measurements on one day add nothing.
     */
    public void addMeasureTime(long millisTime) {
        if (criticize.measureTimes.size() == 0) {
            criticize.measureTimes.add(millisTime);
            UiConfigPrefs.setCriticize(criticize);
            return;
        }
        for (Long time : criticize.measureTimes) {
            if (time == millisTime) {
                return;
            }
        }
        criticize.measureTimes.add(millisTime);
        UiConfigPrefs.setCriticize(criticize);
    }

    /**
     * History records and measurements without a positive fat value are ignored. The record is
     * reloaded from UiConfigPrefs on each call.
     */
    public void addWeight(SWeight weight) {
        Log.e("SCriticizeManager", "addWeight: " + weight.getFat());

        if (weight.isHistory()) {
            Log.e("SCriticizeManager", "addWeight History");
            return;
        }
        criticize = UiConfigPrefs.getCriticize();
        Log.e("SCriticizeManager", "addWeight criticize: " + JSON.toJSONString(criticize));
        if (weight.getFat() > 0) {
            Long millisTime = getEndOfToday();
            switch (criticize.state) {
                case Default:
                    break;
                // After a rate or feedback choice, days are only recorded once six months have
                // passed since the last dialog.
                case AppStore:
                case Feedback:
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(criticize.lastDialogTime);
                    calendar.add(Calendar.MONTH, 6);
                    if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
                        break;
                    }
                    return;
                // After NextTime, the wait is 15 days: with a dialog on day 1, a measurement on
                // day 10 returns early, but one on day 17 is recorded.
                case NextTime:
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTimeInMillis(criticize.lastDialogTime);
                    calendar2.add(Calendar.DAY_OF_YEAR, 15);
                    if (System.currentTimeMillis() > calendar2.getTimeInMillis()) {
                        break;
                    }
                    return;
                default:
                    return;
            }
            addMeasureTime(millisTime);
            measureSuccess = true;
        }
    }

    public void init(Context context) {
        this.context = context;
        appStoreOpener.initialize(context);
        criticize = UiConfigPrefs.getCriticize();
        Log.e("SCriticizeManager", "addWeight criticize: " + JSON.toJSONString(criticize));
    }

    public void recordDialogTime() {
        criticize.lastDialogTime = System.currentTimeMillis();
        UiConfigPrefs.setCriticize(criticize);
    }

    /**
     * Default, Feedback and AppStore need at least six recorded days; NextTime needs only two. The
     * activity is kept for showDialog and the button handlers.
     */
    public void checkShowDialog(Activity activity) {
        Log.e("SCriticizeManager", "-----------showDialog: isMeasureSuccess:" + measureSuccess + "," + JSON.toJSONString(criticize));
        this.activity = activity;

        if (!measureSuccess) {
            return;
        }
        // The flag is cleared here, so each recorded measurement leads to at most one check.
        measureSuccess = false;


        switch (criticize.state) {
            case Default:
            case Feedback:
            case AppStore:
                if (criticize.measureTimes.size() > 5) {
                    showDialog();
                }
                break;
            case NextTime:
                if (criticize.measureTimes.size() > 1) {
                    showDialog();
                }
                break;
        }

    }

}
