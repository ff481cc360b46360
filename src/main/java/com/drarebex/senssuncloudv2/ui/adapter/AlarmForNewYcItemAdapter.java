package com.drarebex.senssuncloudv2.ui.adapter;

import android.content.Context;

import java.util.List;

import drarebex.blelib.model.Alarm;

/**
 * The alarms of a YC band: the same rows and listeners as the CZJK band's (same alarm model).
 */
public class AlarmForNewYcItemAdapter extends AlarmForJeckItemAdapter {

    public AlarmForNewYcItemAdapter(Context context, List<Alarm> alarms) {
        super(context, alarms);
    }
}
