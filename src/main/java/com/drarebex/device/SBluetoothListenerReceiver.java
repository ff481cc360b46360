/*
 * Listens for Bluetooth adapter state broadcasts and logs each state change. Only the final on and
 * off states are forwarded to the ConnectionListener given at construction. The listener may be
 * null, in which case the receiver only logs.
 */
package com.drarebex.device;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.device.api.ConnectionListener;

public class SBluetoothListenerReceiver extends BroadcastReceiver {

    private ConnectionListener listener;

    public SBluetoothListenerReceiver(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only ACTION_STATE_CHANGED is handled; any other action falls through without effect.
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // The fallback 0 matches none of the four adapter states below, so an intent
                // without EXTRA_STATE is ignored.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.e("TAG", "onReceive---------蓝牙正在打开中");
                        break;
                    // Only STATE_ON and STATE_OFF reach the listener; the two turning states are
                    // logged only.
                    case BluetoothAdapter.STATE_ON:
                        Log.e("TAG", "onReceive---------蓝牙已经打开");
                        if (listener != null) {
                            listener.onConnected();
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.e("TAG", "onReceive---------蓝牙正在关闭中");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.e("TAG", "onReceive---------蓝牙已经关闭");
                        if (listener != null) {
                            listener.onDisconnected();
                        }
                        break;
                }
                break;
        }
    }
}
