/*
 * A plain AppCompat activity whose onCreate only calls the superclass, adding no behaviour of its
 * own.
 */
package drarebex.blelib.upgrade.dfu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
