/*
 * Builds an Intent for the given action and sends it as a broadcast. Restricting it with
 * setPackage to the app's own package means only this app's receivers get it. The second overload
 * also attaches the value under the "value" key.
 */
package com.drarebex.senssuncloudv2.service;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the app's local broadcasts (an action with an optional "value" extra).
 */
public class BroadCast {

    public static void Update(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void Update(Context context, String action, String value) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("value", value);
        context.sendBroadcast(intent);
    }
}
