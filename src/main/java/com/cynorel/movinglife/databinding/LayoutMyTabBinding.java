/*
 * Exposes the RelativeLayout held in its private rootView field as this ViewBinding's root through
 * getRoot.
 */
package com.cynorel.movinglife.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutMyTabBinding implements ViewBinding {
    private RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
