// Stand-in for TitleBar's (com.hjq.bar, getActivity/TitleBar) click listener, which the registry does not serve.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
