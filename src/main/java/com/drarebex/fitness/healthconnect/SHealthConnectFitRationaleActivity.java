/*
 * Opens a privacy policy page in an external viewer and finishes at once, so its own layout is
 * visible only briefly.
 */
package com.drarebex.fitness.healthconnect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cynorel.movinglife.R;

public class SHealthConnectFitRationaleActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_connect_fit_rationale);
        Uri uri = Uri.parse("https://policy.example/privacy_en.html");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // Finishing removes it from the back stack, so returning from the browser skips this
        // screen.
        finish();
    }
}
