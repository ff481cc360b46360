/*
 * Copies one bundled asset, addressed relative to the assets root, to a filesystem path, streaming
 * it through a 1 KB buffer after creating the target's parent folders. Any IOException is printed
 * and swallowed, so callers get no signal that the copy failed.
 */
package app.fitness.asset;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AssetUtils {
    public static void copyAsset(Context context, String from, String to) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File f = new File(to);
            f.getParentFile().mkdirs();//这里路径没有创建成功，可能会出现异常
            inputStream = context.getAssets().open(from);
            outputStream = new FileOutputStream(f);
            f.getParentFile().mkdirs();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failing input close still lets the output
            // stream close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ee) {
                    ee.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ee) {
                    ee.printStackTrace();
                }
            }
        }
    }
}
