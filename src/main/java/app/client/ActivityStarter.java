/*
 * Launches the stored intent for a result from the stored activity when startActivity runs. The
 * request code is passed along unchanged to startActivityForResult.
 */
package app.client;

import android.app.Activity;
import android.content.Intent;

final class ActivityStarter extends DeviceUnbindEvent
{

    private final Intent intent;
    private final Activity activity;
    private final int requestCode;

    ActivityStarter(Intent intent, Activity activity, int requestCode)
    {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void startActivity()
    {
        // A null intent makes the call a no-op, so the activity is never touched.
        if(intent != null)
            activity.startActivityForResult(intent, requestCode);
    }
}
