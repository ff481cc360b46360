/*
 * Exposes the LinearLayout held in its private rootView field as this ViewBinding's root through
 * getRoot.
 */
package com.cynorel.movinglife.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewWeightObesity1A4Binding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
