/*
 * Takes base64 data from web page JavaScript and saves it as a file in an a4 folder inside the
 * app's cache directory. getBase64FromBlobData stores the file name sent by the page in a field
 * and calls saveBase64Blob. saveBase64Blob refuses names that resolve outside the folder, keeps
 * the text after the first comma, decodes it and writes the bytes, then passes the absolute path
 * to the callback if one is set.
 */
package app.webkit;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util2.CameraFileHelper;

public class BlobDownloader {
    private Context context;
    private String fileName;
    private BlobDownloader.Callback2 callback;

    public BlobDownloader(Context context) {
        this.context = context;
    }

    private void saveBase64Blob(String base64Text) {
        File baseDirectory = new File(getCacheDirPath());

        final File file = new File(getCacheDirPath() + File.separator + fileName);
        // 文件名来自网页，只允许写入缓存目录内部
        try {
            String basePath = baseDirectory.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Canonical paths resolve ".." and symbolic links, so a name such as ../x, which lands
            // above basePath, is refused. The added separator stops a sibling folder such as a4x
            // from passing a plain prefix check.
            if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
                Log.e("TAG", "convertToFileAndProcess: invalid file name");
                return;
            }
        } catch (IOException e) {
            Log.e("TAG", "convertToFileAndProcess: invalid file name");
            return;
        }
        File folder = file.getParentFile();
        CameraFileHelper.prepareDir(folder);
        if (!folder.exists())
            folder.mkdir();

        // Expects a data URL of the form header,payload. Text with no comma is rejected, and only
        // the piece after the first comma is decoded.
        String[] content = base64Text.split(",");
        if (content.length < 2) {
            Log.e("TAG", "convertToFileAndProcess: data error");
            return;
        }
        base64Text = content[1];

        writeBase64ToFile(base64Text, file);
        // writeBase64ToFile returns no status; it deletes the file when writing fails.
        if (callback != null && file.exists())
            callback.onFileSaved(file.getAbsolutePath());
    }

    private void writeBase64ToFile(String base64Text, File file) {
        try {
            base64Text = base64Text.replaceFirst("data:application/octet-stream;base64,", "");
            byte[] decodedBytes = Base64.decode(base64Text, Base64.DEFAULT);
            // Opening with false truncates any existing file of the same name. Try-with-resources
            // closes the stream even if write throws.
            try (FileOutputStream fout = new FileOutputStream(file, false)) {
                fout.write(decodedBytes);
                fout.flush();
            }
        } catch (Exception exk) {
            exk.printStackTrace();
            file.delete();
        }
    }

    /**
     * The path is built again on each call from the context's cache directory.
     */
    public String getCacheDirPath() {
        return context.getCacheDir().getPath() + File.separator + "a4";
    }


    public void setCallback(Callback2 cb) {
        this.callback = cb;
    }

    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void getBase64FromBlobData(String base64Text, String filename) {
        this.fileName = filename;
        saveBase64Blob(base64Text);
    }

    public static interface Callback2 {
        void onFileSaved(String filePath);
    }


}
