/*
 * Forwards each checked-state change to ProfilePickerDialogs.updateSexButtonBackgrounds, passing
 * the two radio buttons, the activity and the two ints captured at construction along with the
 * event's button and checked flag.
 */
package com.cynorel.movinglife.view;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.cynorel.movinglife.base.BaseActivity;

public final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {


    /**
     * Arguments are stored unchanged in the public final fields, in the same order they are later
     * forwarded.
     */
    public RadioCheckListener(RadioButton boy, BaseActivity any, int i, int selectedSexButtonPosition, RadioButton any2) {
        this.button = boy;
        this.activity = any;
        this.position = i;
        this.groupIndex = selectedSexButtonPosition;
        this.secondButton = any2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ProfilePickerDialogs.updateSexButtonBackgrounds(this.button, this.activity, this.position, this.groupIndex, this.secondButton, buttonView, isChecked);
    }

    public final RadioButton button;
    public final BaseActivity activity;
    public final int position;
    public final int groupIndex;
    public final RadioButton secondButton;
}
