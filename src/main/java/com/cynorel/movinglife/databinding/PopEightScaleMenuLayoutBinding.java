/*
 * Exposes the ConstraintLayout held in its private rootView field as this ViewBinding's root
 * through getRoot.
 */
package com.cynorel.movinglife.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopEightScaleMenuLayoutBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
