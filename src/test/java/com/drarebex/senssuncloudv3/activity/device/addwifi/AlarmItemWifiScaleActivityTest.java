/*
 * Builds the Wi-Fi scale alarm item screen from an alarm passed in its intent and taps the music
 * row. It answers the picker with a sound value and checks the alarm's name label.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.ReminderAlarms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmItemWifiScaleActivityTest {

    /** The sound picked in the alarm's music picker is the one the alarm then shows. */
    @Test
    public void pickedSoundIsShown() {
        ReminderAlarms alarm = new ReminderAlarms(1L, "c1", "", "dev1", "07", "30", "1", "1", "0", "u1", "00000011", 1);
        AlarmItemWifiScaleActivity item = Robolectric.buildActivity(AlarmItemWifiScaleActivity.class,
                new Intent().putExtra("Alarm", alarm)).setup().get();
        item.findViewById(R.id.AlarmMusicLayout).performClick();
        Intent picker = AppTestSupport.nextStartedActivity(5000);
        // receiveResult hands the picker's reply to the activity as if the picker had returned it.
        // Sound "2" is then shown as "Sound 3", one above the value sent.
        shadowOf(item).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("sound", "2"));
        assertEquals("Sound 3", ((TextView) item.findViewById(R.id.alarmName)).getText().toString());
    }
}
