package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cynorel.movinglife.R;

/**
 * Picks the sound of a Wi-Fi scale alarm from the scale's sounds; answers the chosen index as the
 * "sound" extra (the intent's "sound" is checked at start).
 */
public class AlarmItemClockMusicWifiScaleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        String[] sounds = getResources().getStringArray(R.array.alarmClockName);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, sounds));
        try {
            list.setItemChecked(Integer.parseInt(getIntent().getStringExtra("sound")), true);
        } catch (NumberFormatException | NullPointerException ignored) {
            // no sound chosen yet
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("sound", String.valueOf(position)));
            finish();
        });
    }
}
