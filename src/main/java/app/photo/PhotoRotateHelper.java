package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a camera photo upright: cameras store the picture as taken and note the turn in the EXIF
 * orientation, which the cropper ignores.
 */
public final class PhotoRotateHelper {

    private PhotoRotateHelper() {
    }

    /**
     * Writes the upright photo to the cache directory and returns its path, or null when the photo
     * cannot be read or decoded; a photo that needs no turn is copied as it is.
     */
    public static String amendRotatePhoto(Uri photoUri, Context context) {
        File out = new File(context.getCacheDir(), "avatar_upright.jpg");
        try {
            int degrees;
            try (InputStream in = context.getContentResolver().openInputStream(photoUri)) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(photoUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return out.getPath();
    }
}
