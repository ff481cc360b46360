// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, Bigkoo/Android-PickerView), which Maven Central does not serve:
// binds the picker's custom layout (its buttons call returnData()/dismiss()).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
