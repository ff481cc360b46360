/*
 * Looks up the newest OTA package for a device and downloads it into the app's files directory
 * under device/resource. getResourceLastVersion queries the server through DeviceOtaApi and
 * unwraps the reply. For Wi-Fi devices, downloadResource only reports the expected path. Otherwise
 * it clears the directory, streams the file through Retrofit, and writes it in a DownloadTask.
 * setBaseUrl must run before any request because it creates the client and API, and init must run
 * before downloadResource because the directory comes from the context.
 */
package app.upgrade.resource;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.upgrade.resouce.model.SDeviceResourceVersionRSO;
import com.drarebex.device.upgrade.resouce.model.SDeviceResourcesDownloadRSO;
import com.drarebex.device.utils.SDeviceUtils;
import com.drarebex.net.xs.XsNetBaseNetData;
import com.drarebex.net.xs.XsNetSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.net.client.ApiCallback;

import app.http.ApiClient;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;

import scheduling.RxSchedulers;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DeviceResourceManager {
    private static final DeviceResourceManager INSTANCE = new DeviceResourceManager();
    /**
     * Null until setBaseUrl runs.
     */
    private DeviceOtaApi api;
    private ApiClient retrofit;

    public static DeviceResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Deletes depth-first, children before parents, so each directory is empty when it is deleted.
     * listFiles returns null for a plain file or a missing path, and then only the path itself is
     * deleted.
     */
    private static void deleteRecursive(File fileOrDirectory) {
        File[] files = fileOrDirectory.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteRecursive(child);
                } else {
                    child.delete();
                }
            }
        }
        fileOrDirectory.delete();
    }

    private String getResourceDir() {
        // A files directory of /data/data/pkg/files gives /data/data/pkg/files/device/resource.
        return context.getFilesDir().getPath() + File.separator + "device" + File.separator + "resource";
    }

    public void downloadResource(SDevice device, final SDeviceResourceVersionRSO versionRso, final ApiCallback callback) {
        if (device.isSupportWifi()) {
            // Wi-Fi devices fetch the package themselves; only the expected local path is reported
            SDeviceResourcesDownloadRSO rso = new SDeviceResourcesDownloadRSO();
            rso.setVersion(versionRso.getVersion());
            rso.setFilePath(getResourceDir() + File.separator + versionRso.getFileName());
            callback.onSuccess(rso);
        } else {
            final String dir = getResourceDir();
            File file = new File(dir);
            // The whole directory is wiped before the request. So at most one package is kept, and
            // a previous file is gone even if this download fails.
            deleteRecursive(file);
            file.mkdirs();
            this.api.getFile(versionRso.getFileName()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    Log.e("TAG", "onFailure: " + t);
                    // HTTP errors keep their status code and message. Any other throwable, such as
                    // an I/O error, becomes code -1 with its text.
                    if (t instanceof HttpException) {
                        HttpException ex = (HttpException) t;
                        callback.onFail(ex.code(), ex.message());
                        return;
                    }
                    callback.onFail(-1, t.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Log.e("TAG", "onResponse:" + response);
                    // Only an exact 200 starts the write. Any other code, 206 included, is
                    // reported as a failure with that code. The task reads the streamed body off
                    // the main thread.
                    if (response.code() == 200) {
                        new DownloadTask(versionRso.getVersion(), dir, versionRso.getFileName(), callback).execute(response);
                    } else {
                        callback.onFail(response.code(), response.message());
                    }
                }
            });
        }
    }

    public void getResourceLastVersion(SDevice device, final ApiCallback callback) {
        String model = device.getDeviceType();
        String version = device.getDeviceVersion();
        // The supplier ID is derived from the device ID, and together with model and version it
        // forms the query.
        String supplierId = SDeviceUtils.getHeaderCode(device.getId());
        // If any of the three is empty, the call fails with -1 before any request is made.
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(version) || TextUtils.isEmpty(supplierId)) {
            callback.onFail(-1, "deviceType or deviceVersion is null, deviceType:" + model + ", deviceVersion:" + version + ", supplierId:" + supplierId);
            return;
        }
        Log.e("TAG", "getResourceLastVersion, deviceVersion: " + version + ",deviceType:" + model + ", supplierId:" + supplierId);
        // The request runs on the computation scheduler and is observed on the main thread, so the
        // callback runs there.
        this.api.findDeviceOtaPack(model, supplierId, version).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XsNetSubscriber(new ApiCallback() {
            @Override
            public void onFail(int i, String s) {
                Log.e("TAG", "getResourceLastVersion, onFail: " + s);
                callback.onFail(i, s);
            }

            @Override
            public void onSuccess(Object o) {
                XsNetBaseNetData rso = (XsNetBaseNetData) o;
                Log.e("TAG", "getResourceLastVersion, onSuccess: " + rso);
                // Takes the data field out of the reply envelope and passes it on as a version
                // object.
                callback.onSuccess((SDeviceResourceVersionRSO) rso.getData());
            }
        }));
    }

    public String getBaseUrl() {
        return this.retrofit.getBaseUrl();
    }

    public void init(Context context) {
        this.context = context;
    }

    private Context context;

    public void setBaseUrl(String baseUrl) {
        // Each call builds a new client and API service for the given base URL, and getBaseUrl
        // reads that URL back.
        this.retrofit = new ApiClient(baseUrl, "");
        this.api = (DeviceOtaApi) this.retrofit.createService(DeviceOtaApi.class);
    }

    /**
     * Takes a Retrofit Response as input, uses the download result as the progress value, and
     * returns a Boolean. The result travels on the progress channel because onProgressUpdate runs
     * on the main thread.
     */
    private class DownloadTask extends AsyncTask<Response, SDeviceResourcesDownloadRSO, Boolean> {
        private String dir;
        private String fileName;
        private String version;
        private ApiCallback callback;
        /**
         * Holds the exception text when writing fails or the name is rejected. onDownloadProgress
         * checks it to choose failure over success.
         */
        private String error;

        public DownloadTask(String version, String dir, String fileName, ApiCallback callback) {
            this.version = version;
            this.dir = dir;
            this.fileName = fileName;
            this.callback = callback;
        }

        protected Boolean downloadInBackground(Response... params) {
            SDeviceResourcesDownloadRSO rso = new SDeviceResourcesDownloadRSO();
            rso.setVersion(this.version);
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                ResponseBody body = (ResponseBody) params[0].body();
                Log.e("TAG", "doInBackground: " + body);
                Log.e("TAG", "doInBackground,total: " + body.contentLength());
                is = body.byteStream();
                Headers headers = params[0].headers();
                Log.e("TAG", "onResponse: " + this.fileName + "," + headers.get("Transfer-Encoding"));
                String filePath = this.dir + File.separator + this.fileName;
                // Canonical paths resolve ".." and links. For example, "../x.bin" under
                // .../device/resource resolves to .../device/x.bin, which lacks the
                // ".../resource/" prefix and is rejected. Appending the separator also rejects a
                // sibling such as ".../resource2".
                String baseDir = new File(this.dir).getCanonicalPath();
                String targetPath = new File(filePath).getCanonicalPath();
                if (!targetPath.startsWith(baseDir + File.separator)) {
                    throw new IOException("Invalid file name: " + this.fileName);
                }
                // The path is recorded only after the name check passes.
                rso.setFilePath(filePath);
                fos = new FileOutputStream(filePath);
                // Copies in 1 KB chunks, flushing each one, until read returns -1 at the end of
                // the stream.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = is.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fos.write(buffer, 0, read);
                    fos.flush();
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                this.error = e.toString();
            } finally {
                // The finally block closes both streams on the error path too, and logs any
                // exception from close instead of throwing it.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                }
            }
            // The result is delivered to the callback on the main thread
            publishProgress(rso);
            return false;
        }

        protected void onDownloadProgress(SDeviceResourcesDownloadRSO... values) {
            super.onProgressUpdate(values);
            // A failed or rejected download is reported as a failure, not as a file.
            if (this.error != null) {
                this.callback.onFail(-1, this.error);
                return;
            }
            // On success, the version and the written file path are handed on.
            this.callback.onSuccess(values[0]);
        }

        @Override
        protected Boolean doInBackground(Response... params) {
            // Delegates to a named method that holds the worker logic.
            return downloadInBackground(params);
        }

        @Override
        protected void onProgressUpdate(SDeviceResourcesDownloadRSO... values) {
            // Delegates to onDownloadProgress, which decides between failure and success.
            onDownloadProgress(values);
        }
    }
}
