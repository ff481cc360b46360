/*
 * Keeps one checked compound button among all those sitting anywhere in its view tree. wire walks
 * the tree and hooks a shared listener onto each button. When a button becomes checked,
 * setCheckedId records its id, walks the tree again so that each button is checked only if its id
 * matches, and then tells the outside listener. A guard flag keeps the unchecking pass from
 * re-entering itself.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A radio group whose buttons may sit anywhere below it (inside nested layouts): checking one
 * unchecks the others, and the listener hears the checked id.
 */
public class RadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    /**
     * True while uncheckOthers runs, so that childListener ignores the setChecked calls the pass
     * makes.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener listener;
    /**
     * The listener reacts only to a button turning on; turning buttons off is left to the group's
     * own pass.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (protectFromCheckedChange || !isChecked) return;
        setCheckedId(button.getId());
    };

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children are wired once the whole tree exists, so nested buttons are found too.
        wire(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Views added later are wired as they arrive, and an added layout is searched for buttons
        // inside it.
        wire(child);
    }

    private void wire(View view) {
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            button.setOnCheckedChangeListener(childListener);
            // A button that is already checked in the layout becomes the group's choice, and the
            // listener hears about it.
            if (button.isChecked()) setCheckedId(button.getId());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) wire(group.getChildAt(i));
        }
    }

    public void check(int id) {
        // Checking the id that is already checked does nothing, but NO_ID is never skipped.
        if (id != View.NO_ID && id == checkedId) return;
        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        protectFromCheckedChange = true;
        uncheckOthers(this, id);
        protectFromCheckedChange = false;
        if (listener != null) listener.onCheckedChanged(this, id);
    }

    private void uncheckOthers(View view, int id) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(view.getId() == id);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) uncheckOthers(group.getChildAt(i), id);
        }
    }
}
