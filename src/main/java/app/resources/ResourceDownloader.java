/*
 * Sends version-check and file requests through a Retrofit service and turns each outcome into a
 * RequestCallback call. setBaseUrl must run first, because it creates the service that both
 * requests use. A successful download response goes to an AsyncTask, which copies the body into a
 * file named from the Content-Disposition header. The task then reports the saved path or the copy
 * error on the main thread. Failures that carry no HTTP status are reported with code -1.
 */
package app.resources;

import android.os.AsyncTask;
import android.util.Log;

import com.drarebex.resources.net.model.SResourcesCheckVersionRSO;
import com.drarebex.resources.net.model.SResourcesDownloadRSO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;

import okhttp3.ResponseBody;

import app.net.converter.ConverterFactories;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.resource.api.ResourceApi;

public class ResourceDownloader {
    /**
     * Created eagerly when the class loads, so getInstance never returns null; api stays null
     * until setBaseUrl runs.
     */
    public static volatile ResourceDownloader instance = new ResourceDownloader();
    public ResourceApi api;

    public static ResourceDownloader getInstance() {
        return instance;
    }

    public void checkVersion(String resName, String sresType, String version, RequestCallback callback) {
        Call<SResourcesCheckVersionRSO> res = api.getSresVersion(resName, sresType);
        res.enqueue(new Callback<SResourcesCheckVersionRSO>() {
            @Override
            public void onResponse(Call<SResourcesCheckVersionRSO> call, Response<SResourcesCheckVersionRSO> response) {
                Log.e("TAG", "onResponse:" + response);
                // Only status 200 counts as success; any other status, including other 2xx codes,
                // goes to onFail with the HTTP message.
                if (response.code() == 200) {
                    SResourcesCheckVersionRSO ret = response.body();
                    //判断是否是当前版本
                    ret.setCurrentNewest(Long.parseLong(ret.getSresVersion())<=Long.parseLong(version));
                    callback.onSuccess(ret);
                } else {
                    callback.onFail(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<SResourcesCheckVersionRSO> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t);
                // -1 stands for failures that carry no HTTP status, such as connection errors.
                int code = -1;
                if (t instanceof HttpException) {
                    //网络请求错误回调
                    HttpException httpException = (HttpException) t;
                    code = httpException.code();
                    callback.onFail(code, httpException.message());
                } else {
                    callback.onFail(code, t.toString());
                }
            }
        });

    }

    public void download(String resName, String sresType, String saveFileDir, RequestCallback callback) {
        Call<ResponseBody> res = api.getSresFile(resName, sresType);
        res.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("TAG", "onResponse:" + response);
                if (response.code() == 200) {
                    // The body stream is not read here; the task copies it off this thread.
                    DownloadTask task = new DownloadTask(saveFileDir, callback);
                    task.execute(response);
                } else {
                    callback.onFail(response.code(), response.message());

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t);
                int code = -1;
                if (t instanceof HttpException) {
                    //网络请求错误回调
                    HttpException httpException = (HttpException) t;
                    code = httpException.code();
                    callback.onFail(code, httpException.message());
                } else {
                    callback.onFail(code, t.toString());
                }
            }
        });
    }

    public void setBaseUrl(String baseUrl) {
        // Replaces the service on each call; calls that are already enqueued keep the service they
        // were made from.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.create())
                .build().create(ResourceApi.class);
    }

    /**
     * Takes the response as its input, passes the finished SResourcesDownloadRSO through the
     * progress step, and leaves error set when the copy threw.
     */
    public class DownloadTask extends AsyncTask<Response<ResponseBody>, SResourcesDownloadRSO, Boolean> {
        public String dir;
        public RequestCallback callback;
        /**
         * Null unless the copy threw; onProgressUpdate uses it to choose between onFail and
         * onSuccess.
         */
        public String error;

        public DownloadTask(String dir, RequestCallback callback) {
            this.dir = dir;
            this.callback = callback;
        }

        public Boolean downloadFile(Response<ResponseBody>... responses) {
            SResourcesDownloadRSO result = new SResourcesDownloadRSO();
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                ResponseBody body = responses[0].body();
                Log.e("TAG", "doInBackground,total: " + body.contentLength());
                inputStream = body.byteStream();
                //提取文件名
                Headers headers = responses[0].headers();
                String disposition = headers.get("Content-Disposition");
                int position = disposition.indexOf("filename=");
                // Takes everything after filename= up to the end of the header, then URL-decodes
                // it. For attachment; filename=pack%20a.zip this gives pack a.zip.
                String fileName = disposition.substring(position + "filename=".length());
                fileName = URLDecoder.decode(fileName, "UTF-8");
                //只保留文件名，去掉路径部分
                fileName = new File(fileName).getName();

                Log.e("TAG", "onResponse: " + fileName + "," + headers.get("Transfer-Encoding"));
                // The file is written directly into dir, so that directory must already exist;
                // downloadResource creates it.
                String filePath = dir + File.separator + fileName;
                byte[] fileReader = new byte[1024];
                // The path is set before writing; a copy that stops part way is reported through
                // onFail instead.
                result.setFilePath(filePath);
                fileOutputStream = new FileOutputStream(filePath);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(fileReader, 0, read);
                    // Each chunk of up to 1024 bytes is flushed as it is written, and there is a
                    // final flush after the loop as well.
                    fileOutputStream.flush();
                }
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception ends the copy here, including one from a missing
                // Content-Disposition header, and its text is kept for onProgressUpdate.
                error = e.toString();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Publishing runs onProgressUpdate on the main thread, where the callback fires
            // exactly once per task.
            publishProgress(result);
            return false;
        }

        @Override
        public Boolean doInBackground(Response<ResponseBody>[] responses) {
            return downloadFile(responses);
        }

        @Override
        public void onProgressUpdate(SResourcesDownloadRSO[] values) {
            super.onProgressUpdate(values);
            // Success is reported only when the copy completed.
            if (error != null) {
                callback.onFail(-1, error);
                return;
            }
            callback.onSuccess(values[0]);
        }
    }


}
