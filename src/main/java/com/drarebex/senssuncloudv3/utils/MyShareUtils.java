package com.drarebex.senssuncloudv3.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cynorel.movinglife.R;

import java.io.File;

/**
 * Shares a saved report image through the app's file provider.
 */
public class MyShareUtils {

    /** Offers the image dir + name to the apps that take images. */
    public static void shareFile(Activity activity, String dir, String name) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(dir + name));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_btn)));
    }
}
