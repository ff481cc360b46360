package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.photo.FileHelper;

/**
 * Avatar photo steps of the profile screen: pick from the gallery (request Crop.REQUEST_PICK),
 * take with the camera (request 1) into the cache file the screen prepared, and crop to a square
 * (request Crop.REQUEST_CROP); plus sizing icons for compound drawables, and the folders and
 * JPEG files that screens write pictures into.
 */
public final class CameraFileHelper {

    private CameraFileHelper() {
    }

    public static Drawable withBounds(Drawable drawable, int left, int top, int right, int bottom) {
        drawable.setBounds(left, top, right, bottom);
        return drawable;
    }

    /**
     * Opens the gallery; the picked image comes back as the result's data. The photo uri the
     * screen holds is handed back unchanged.
     */
    public static Uri pickImageUri(Activity activity, Uri photoUri) {
        Crop.pickImage(activity);
        return photoUri;
    }

    /**
     * Opens the camera writing into externalCacheDir/Shealthy/cache1.jpg, the file the profile
     * screen prepared before showing the photo menu.
     */
    public static void openCamera(Activity activity) {
        File file = FileHelper.getFileDirAndFileName(activity.getExternalCacheDir().getPath() + "/Shealthy", "cache1.jpg");
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Opens the camera writing into cacheDir/cache1.jpg (the file the feedback screen prepared) and
     * returns that file's uri, which the screen holds for the result (request 1); the uri it held
     * before is replaced.
     */
    public static Uri takePhoto(Activity activity, Uri photoUri) {
        File file = FileHelper.getFileDirAndFileName(activity.getCacheDir().getPath(), "cache1.jpg");
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
        return output;
    }

    /** Makes the folder (and the folders above it) when it is missing. */
    public static void prepareDir(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Writes the bitmap as a JPEG into file (inside dir) and returns the file, or null when it
     * can't be written.
     */
    public static File saveBitmap(Bitmap bitmap, String dir, File file) {
        prepareDir(new File(dir));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Crops the photo to a square into the cache directory; the result's Crop.getOutput is the file.
     */
    public static void cropPhoto(Activity activity, Uri source) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "avatar_cropped.jpg"));
        Crop.of(source, destination).asSquare().start(activity);
    }
}
