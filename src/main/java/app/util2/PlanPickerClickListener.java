/*
 * Click listener that holds a dialog, a value-picked callback, the user's unit config and three
 * wheel pickers. On each click it passes all of them, plus the clicked view, to
 * PickerDialogs.onPlanWeightConfirm, which decides what the click does. Its fields are public and
 * final, so the stored references cannot be replaced after construction.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;

import com.cynorel.movinglife.ui.user.plan.view.PlanWheelPicker;
import com.drarebex.user.settting.cfg.SUserUnitCfg;

public final class PlanPickerClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public final PickerDialogs.OnValuePickedListener listener;

    public final SUserUnitCfg unitCfg;

    public final PlanWheelPicker firstPicker;

    public final PlanWheelPicker secondPicker;

    public final PlanWheelPicker thirdPicker;

    public PlanPickerClickListener(Dialog dialog, PickerDialogs.OnValuePickedListener listener, SUserUnitCfg unitCfg, PlanWheelPicker firstPicker,
                                   PlanWheelPicker secondPicker, PlanWheelPicker thirdPicker) {
        this.dialog = dialog;
        this.listener = listener;
        this.unitCfg = unitCfg;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
    }

    @Override public final void onClick(View view) {
        PickerDialogs
          .onPlanWeightConfirm(
            dialog, listener, unitCfg, firstPicker, secondPicker, thirdPicker, view);
    }
}
