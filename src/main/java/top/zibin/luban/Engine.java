/*
 * Compresses one image into an output file. The constructor reads only the source's width and
 * height. compress derives a sample size from them and decodes a reduced bitmap. It then rotates
 * the bitmap by the EXIF orientation when the source is a JPEG, encodes it as PNG or JPEG at
 * quality 60, and writes the bytes to the output file.
 */
package top.zibin.luban;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class Engine {
    private InputStreamProvider src;
    private boolean usePng;
    private File outputFile;

    /**
     * Source bounds, which computeSize rounds up to even values in place.
     */
    private int srcWidth, srcHeight;

    /**
     * Reads only the source's dimensions here; decoding happens in compress(). The source is opened
     * for every read, so open() must give a fresh stream each time.
     */
    Engine(InputStreamProvider src, File outputFile, boolean usePng) throws FileNotFoundException {
        this.outputFile = outputFile;
        this.src = src;
        this.usePng = usePng;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        InputStream in = src.open();
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }

        srcWidth = options.outWidth;
        srcHeight = options.outHeight;
    }

    /**
     * A 3000 by 4000 image has scale 0.75 and larger side 4000, giving 2. A 1080 by 1920 image has
     * scale 0.5625, giving 1920 / 1280 = 1. A 1000 by 3000 image has scale of about 0.33, giving
     * ceil(3000 / 3840) = 1.
     */
    private int computeSize() {
        // Round both sides up to even values.
        int thumbW = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
        int thumbH = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;

        srcWidth = thumbW;
        srcHeight = thumbH;

        // The scale is the short side divided by the long side, so it lies in (0, 1] for non-empty
        // bounds.
        float scale = ((float) (thumbW > thumbH ? thumbH : thumbW) / (float) (thumbW > thumbH ? thumbW : thumbH));
        int largerSide = thumbW >= thumbH ? thumbW : thumbH;
        if (scale <= 1 && scale > 0.5625) {
            if (largerSide < 1664) {
                return 1;
            } else if (largerSide < 4990) {
                return 2;
            } else if (largerSide > 4990 && largerSide < 10240) {
                return 4;
            } else {
                return Math.max(1, largerSide / 1280);
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return Math.max(1, largerSide / 1280);
        } else {
            return (int) Math.ceil(largerSide / (1280.0 / scale));
        }
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    private Bitmap rotatingImage(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    File compress() throws IOException {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // computeSize is called here, so the rounded bounds are stored only once compress runs.
        option.inSampleSize = computeSize();
        Bitmap tagBitmap;
        InputStream decodeIn = src.open();
        try {
            tagBitmap = BitmapFactory.decodeStream(decodeIn, null, option);
        } finally {
            decodeIn.close();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Checker checker = Checker.SINGLE;
        InputStream headerIn = src.open();
        try {
            // Opens the source a second and a third time: once for the header check and once for
            // the orientation.
            if (checker.isJPG(headerIn)) {
                InputStream orientIn = src.open();
                try {
                    tagBitmap = rotatingImage(tagBitmap, checker.getOrientation(orientIn));
                } finally {
                    orientIn.close();
                }
            }
        } finally {
            headerIn.close();
        }
        // The encoded bytes are buffered in memory before the file is written.
        tagBitmap.compress(usePng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
        // Recycled once its bytes are in the buffer; the bitmap is not used after this point.
        tagBitmap.recycle();
        FileOutputStream fos = new FileOutputStream(outputFile);
        try {
            fos.write(stream.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        stream.close();
        return outputFile;
    }
}
