/*
 * Builds bottom-anchored picker dialogs and a shared popup window for choosing values. A lazily
 * created singleton holds one PopupWindow: showPopup creates and sizes it and must run before
 * showPopupAtLocation, which places it under a root view and dims the activity until it is
 * dismissed. Each static picker method inflates a layout and preselects the current value when the
 * dialog shows. On confirm it dismisses the dialog and passes the chosen value to an
 * OnValuePickedListener. Weight is picked in the user's configured unit, but the value passed in
 * and the value reported are both in kilograms, converted through SWeightUnitTransform.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.user2.UserManager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.user.plan.view.PlanWheelPicker;
import com.drarebex.user.settting.cfg.SUserUnitCfg;
import com.drarebex.weight.utils.SWeightUnitTransform;

import java.util.Arrays;

public class PickerDialogs {
    /**
     * Replaced on every showPopup call, so dismissPopup and isPopupShowing act only on the latest
     * popup; it stays null until showPopup first runs.
     */
    private PopupWindow popupWindow;
    private static PickerDialogs instance;

    private PickerDialogs() {

    }

    /**
     * Creates the shared instance on the first call; the recheck inside the synchronized block
     * stops two threads that both saw null from each creating one.
     */
    public static PickerDialogs getInstance() {
        if (instance == null) {
            synchronized (PickerDialogs.class) {
                if (instance == null) {
                    instance = new PickerDialogs();
                }
            }
        }
        return instance;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Builds a new popup for contentView as wide as root and as tall as the screen height minus
     * root's bottom edge (relative to its parent), but does not display it. For example, a
     * 1920-pixel screen and a root ending at 300 give a popup 1620 pixels tall. It returns the
     * singleton so that showPopupAtLocation can be chained.
     */
    public PickerDialogs showPopup(Context context, View root, View contentView, int bgColor) {
        final DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;

        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new ColorDrawable(bgColor));
        // The content fills the popup, whose own size is fixed by the width and height setters
        // below.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        popupWindow.setWidth(root.getWidth());
        popupWindow.setHeight(heightPixels - root.getBottom());
        popupWindow.setContentView(contentView);
        // Focusable together with outside-touchable lets a touch outside or the back key dismiss
        // the popup, which runs the dismiss listener set in showPopupAtLocation.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        return instance;
    }

    /**
     * Needs showPopup to have run first, because it uses popupWindow directly, and context must be
     * an Activity because of the cast below.
     */
    public PopupWindow showPopupAtLocation(Context context, View root, int x, int y, int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        // With clipping off, the popup may extend past the screen edge when it is placed near one.
        popupWindow.setClippingEnabled(false);
        // Dim the activity while the popup is shown
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        // Gravity 0 treats the coordinates as absolute screen positions, so the popup's top-left
        // corner sits x pixels right of root's left edge and y pixels below root's bottom edge.
        popupWindow.showAtLocation(root, 0, location[0] + x, location[1] + root.getHeight() + y);
        // Restores full opacity on dismiss, undoing the 0.5 dim set above; each call replaces the
        // previous listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Activity activity = (Activity) context;
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        return popupWindow;
    }

    /**
     * position is the chosen list index for showFeedbackPicker and -1 for the weight and fat
     * pickers, whose value is a decimal number given as text.
     */
    public interface OnValuePickedListener {
        void onValuePicked(int position, String value);
    }

    private interface PopupPlaceholder {
    }

    /**
     * Shows datas in a single wheel with curIndex preselected; confirm reports the selected index
     * and its string, while cancel only closes the dialog.
     */
    public static void showFeedbackPicker(BaseActivity activity, String[] datas, int curIndex, OnValuePickedListener valuePickedListener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_wheel_picker, null);
        WheelPicker picker = contentView.findViewById(R.id.picker_basalDose);
        picker.setData(Arrays.asList(datas));

        final Dialog dialog = new Dialog(activity, R.style.CenterDialogDim);

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        contentView.findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            if (valuePickedListener != null) {
                int i = picker.getCurrentItemPosition();
                Log.e("TAG", "showFeedbackPopWindow: bt_confirm:" + i);
                // The position indexes datas directly, so the wheel must hold the same items in
                // the same order as the array.
                valuePickedListener.onValuePicked(i, datas[i]);
            }
        });
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(activity.
                getResourceText(R.string.plans_meals_weight_amount));

        // Not cancelable, so back presses and outside taps leave it open and only the two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.getWindow().setWindowAnimations(R.style.AnimDownDim);
        // The starting index is applied when the dialog is shown.
        dialog.setOnShowListener(dialog1 -> {
            picker.setSelectedItemPosition(curIndex);
        });
        // Full screen width, content height and bottom gravity make the dialog a sheet along the
        // bottom edge; the other two picker methods use the same setup.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.show();

    }
    /**
     * value is in kilograms. The pickers show it in the user's unit: a whole part and a tenth
     * digit for kg and lb, or stone, whole pounds and tenth pounds for st.
     */
    public static void showWeightPicker(BaseActivity activity, float value, OnValuePickedListener valuePickedListener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_plan_weight, null);
        PlanWheelPicker picker1 = contentView.findViewById(R.id.picker1);
        TextView tt1 = contentView.findViewById(R.id.tt1);
        PlanWheelPicker picker2 = contentView.findViewById(R.id.picker2);
        TextView tt2 = contentView.findViewById(R.id.tt2);
        PlanWheelPicker picker3 = contentView.findViewById(R.id.picker3);
        TextView tt3 = contentView.findViewById(R.id.tt3);

        // The unit is read once and captured by the show and confirm handlers, so the ranges, the
        // preselection and the conversion back to kg all use the same unit.
        SUserUnitCfg unitCfg = UserManager.getInstance().getNetworkApi().getUnitCfg(UserManager.getInstance().getNetworkApi().getCurrentUser());
        // Weight unit: 0 = kg, 1 = lb, 2 = st
        switch (unitCfg.getWeightUnit()) {
            // For kg the wheels cover 0 to 200 whole units plus one decimal digit, and the third
            // picker and second separator are hidden. Any unit outside 0 to 2 leaves the pickers
            // as the layout defines them.
            case 0:
                picker1.setRange(0, 200);
                tt1.setText(".");
                picker2.setRange(0, 9);
                picker3.setVisibility(View.GONE);
                tt2.setVisibility(View.GONE);
                tt3.setText(activity.getResourceText(R.string.common_weight_kg));
                break;
            case 1:
                picker1.setRange(0, 440);
                tt1.setText(".");
                picker2.setRange(0, 9);
                picker3.setVisibility(View.GONE);
                tt2.setVisibility(View.GONE);
                tt3.setText(activity.getResourceText(R.string.common_weight_lb));
                break;
            // For st the wheels cover 0 to 31 stone, 0 to 13 pounds (14 pounds make a stone) and a
            // tenth-pound digit.
            case 2:
                picker1.setRange(0, 31);
                tt1.setText(":");
                picker2.setRange(0, 13);
                tt2.setText(".");
                picker3.setRange(0, 9);
                tt3.setText(activity.getResourceText(R.string.common_weight_st));
                break;
        }

        final Dialog dialog = new Dialog(activity, R.style.CenterDialogDim);

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        contentView.findViewById(R.id.bt_confirm).setOnClickListener(new PlanPickerClickListener(dialog, valuePickedListener, unitCfg, picker1, picker2, picker3));
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(activity.
                getResourceText(R.string.plans_meals_food_Weight));

        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.getWindow().setWindowAnimations(R.style.AnimDownDim);
        dialog.setOnShowListener(dialog1 -> {
            int i = unitCfg.getWeightUnit();

            switch (i) {
                case 0:
                    int kgTenths = Math.round(value * 10);
                    // For example, 72.46 kg rounds to 725 tenths, giving 72 on picker1 and 5 on picker2.
                    picker1.setSelected(kgTenths / 10);
                    picker2.setSelected(kgTenths % 10);
                    break;
                case 1:
                    // The kg value is converted before it is split. For example, a converted
                    // 154.32 lb gives 1543 tenths, so picker1 shows 154 and picker2 shows 3.
                    float valLb = SWeightUnitTransform.kgToLb(value);
                    Log.e("TAG", "showPlanWeightWindow: lb :" + valLb);
                    int lbTenths = Math.round(valLb * 10);
                    picker1.setSelected(lbTenths / 10);
                    picker2.setSelected(lbTenths % 10);
                    break;
                case 2:
                    SWeightUnitTransform.SWeightUnitSt st = SWeightUnitTransform.kgToSt(value);
                    // Rounding the pounds to tenths can reach a full stone, which is carried into
                    // picker1. Stone 11 with 13.97 pounds gives 140 tenths, so the pickers show
                    // 12, 0 and 0. Stone 11 with 13.46 pounds gives 135 tenths, so they show 11,
                    // 13 and 5.
                    int stTenths = Math.round(st.pound * 10);
                    picker1.setSelected(st.stone + stTenths / 140);
                    picker2.setSelected(stTenths % 140 / 10);
                    picker3.setSelected(stTenths % 10);
                    break;
            }
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.show();
    }

    /**
     * Public entry that passes every argument unchanged to confirmPlanWeight, which does not read
     * v.
     */
    public static void onPlanWeightConfirm(Dialog dialog, OnValuePickedListener valuePickedListener,
                                           SUserUnitCfg unitCfg, PlanWheelPicker picker1,
                                           PlanWheelPicker picker2, PlanWheelPicker picker3, View v) {
        confirmPlanWeight(dialog, valuePickedListener, unitCfg, picker1, picker2, picker3, v);
    }

    /**
     * Dismisses first, so the dialog closes even when there is no listener. It then rebuilds a
     * kilogram value from the pickers in the configured unit and reports it as text with position
     * -1.
     */
    private static void confirmPlanWeight(Dialog dialog, OnValuePickedListener valuePickedListener,
                                          SUserUnitCfg unitCfg, PlanWheelPicker picker1,
                                          PlanWheelPicker picker2, PlanWheelPicker picker3, View v) {
        dialog.dismiss();
        if (valuePickedListener != null) {
            float val;
            int i = unitCfg.getWeightUnit();
            switch (i) {
                case 0:
                    // The float cast keeps the tenth, since int division would turn 5 / 10 into 0;
                    // for example, 72 and 5 give 72.5, sent as "72.5".
                    val = picker1.getSelected() + (float) picker2.getSelected() / 10;
                    break;
                case 1:
                    float f = picker1.getSelected() + (float) picker2.getSelected() / 10;
                    // The pound reading is converted so that the listener receives kilograms here
                    // too.
                    val = SWeightUnitTransform.lbToKg(f);
                    break;
                case 2:
                    SWeightUnitTransform.SWeightUnitSt st = new SWeightUnitTransform.SWeightUnitSt();
                    st.stone = picker1.getSelected();
                    // For example, 11, 13 and 5 make 11 stone 13.5 pounds before conversion to kg.
                    st.pound = picker2.getSelected() + (float) picker3.getSelected() / 10;
                    val = SWeightUnitTransform.stToKg(st);
                    break;
                default:
                    // Any other unit reports 0, which is sent as "0.0".
                    val = 0;
            }
            Log.e("TAG", "showPlanWeightWindow:" + val);
            valuePickedListener.onValuePicked(-1, val + "");
        }
    }

    /**
     * value is a percentage; the wheels cover 3.0 to 70.9, with a whole part from 3 to 70 and a
     * tenth digit from 0 to 9.
     */
    public static void showFatPicker(BaseActivity activity, float value, OnValuePickedListener valuePickedListener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_plan_fat, null);

        PlanWheelPicker picker1 = contentView.findViewById(R.id.picker_fat_integer);
        PlanWheelPicker picker2 = contentView.findViewById(R.id.picker_fat_decimal);
        picker1.setRange(3, 70);
        ((TextView) contentView.findViewById(R.id.tv_fat_separator)).setText(".");
        picker2.setRange(0, 9);
        ((TextView) contentView.findViewById(R.id.tv_fat_unit)).setText("%");

        final Dialog dialog = new Dialog(activity, R.style.CenterDialogDim);

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        contentView.findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            onFatConfirm(dialog, valuePickedListener, picker1, picker2, v);
        });
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(activity.
                getResourceText(R.string.plans_meals_food_Fat));

        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.getWindow().setWindowAnimations(R.style.AnimDownDim);
        // onFatSelEnterAnim preselects the current value when the dialog shows.
        dialog.setOnShowListener(dialog1 -> onFatSelEnterAnim(picker1, value, picker2, dialog1));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.show();
    }

    /**
     * Dismisses first, then joins the whole part and the tenth, so 25 and 7 give 25.7, sent as
     * "25.7" with position -1; nothing is reported when the listener is null.
     */
    private static void onFatConfirm(Dialog dialog, OnValuePickedListener valuePickedListener,
                                     PlanWheelPicker picker1, PlanWheelPicker picker2, View v) {
        dialog.dismiss();
        if (valuePickedListener != null) {
            float val = picker1.getSelected() + (float) picker2.getSelected() / 10;
            Log.e("TAG", "showPlanFatWindow:" + val);
            valuePickedListener.onValuePicked(-1, val + "");
        }
    }

    // setSelected takes the value; the picker turns it into its position (value - 3) itself
    private static void onFatSelEnterAnim(PlanWheelPicker picker1, float value,
                                          PlanWheelPicker picker2, DialogInterface dialog1) {
        // For example, 25.7 gives 25 on picker1 (position 22) and 7 on picker2.
        int fatTenths = Math.round(value * 10);
        picker1.setSelected(fatTenths / 10);
        picker2.setSelected(fatTenths % 10);
    }

}
