/*
 * Exposes the NestedScrollView held in its private rootView field as this ViewBinding's root
 * through getRoot.
 */
package com.cynorel.movinglife.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ItemWifiGuide3Binding implements ViewBinding {
    private NestedScrollView rootView;

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
