// Stand-in for the maker's in-house utility library (com.util.Bitmap.BitmapUtil), which no registry serves: drawable
// bounds, saving bitmaps to files, and the camera / gallery / square-crop steps of picking an avatar (the crop runs
// in android-crop's CropImageActivity, served).
package com.util.Bitmap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapUtil {
    /** The request code of the camera shot started by startCamearPicCut. */
    private static final int REQUEST_CAMERA = 1;

    private BitmapUtil() {
    }

    /** Sets the drawable's bounds and returns it (for compound drawables). */
    public static Drawable SetBound(Drawable drawable, int left, int top, int right, int bottom) {
        drawable.setBounds(left, top, right, bottom);
        return drawable;
    }

    /**
     * Saves the bitmap as a PNG in the app's (external) cache, which the FileProvider shares.
     *
     * @return {folder path ending in '/', file name}
     */
    public static String[] SaveBitmapToSd(Context context, Bitmap bitmap) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "share");
        String name = "share_" + System.currentTimeMillis() + ".png";
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return new String[]{dir.getPath() + "/", name};
    }

    /** Saves the bitmap as a JPEG in file (creating folder dir); null when it cannot be written. */
    public static File SaveBitmapFile(Bitmap bitmap, String dir, File file) {
        new File(dir).mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** Opens the camera to shoot into photoUri; the fragment gets the result with request code 1. */
    public static Uri startCamearPicCut(Fragment fragment, Uri photoUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
        return photoUri;
    }

    /** Opens the gallery; the fragment gets the picked image with Crop.REQUEST_PICK. */
    public static void CropPickImage(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(intent, Crop.REQUEST_PICK);
    }

    /** Crops the image to a square in the cache; the fragment gets it with Crop.REQUEST_CROP (Crop.getOutput). */
    public static void beginCrop(Fragment fragment, Uri source) {
        Context context = fragment.requireContext();
        Uri destination = Uri.fromFile(new File(context.getCacheDir(), "cropped.jpg"));
        fragment.startActivityForResult(Crop.of(source, destination).asSquare().getIntent(context), Crop.REQUEST_CROP);
    }
}
