package com.cynorel.movinglife.view;

/**
 * The switch whose change listener MySwitch reports to; MySwitch passes null as the button.
 */
public class SwitchButton {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
