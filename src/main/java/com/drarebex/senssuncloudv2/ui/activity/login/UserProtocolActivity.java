/*
 * Opens the shared web screen on the use agreement. When the starting intent names no page, the
 * agreement address and its title are put on it. This happens before super.onCreate, so both are
 * on the intent once the parent's creation runs.
 */
package com.drarebex.senssuncloudv2.ui.activity.login;

import android.os.Bundle;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.user.WebActivity;

/**
 * The software use agreement, shown in the app's web screen.
 */
public class UserProtocolActivity extends WebActivity {
    public static final String URL = "http://service.vendor.example/static/agreement.do";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("webUrl")) {
            getIntent().putExtra("webUrl", URL);
            getIntent().putExtra("title", getString(R.string.softUseAgreement));
        }
        super.onCreate(savedInstanceState);
    }
}
