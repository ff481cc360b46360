/*
 * A builder collects files and options; launch compresses each file that passes the filter and
 * size check on a serial background executor and posts each result to the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Luban's (top.zibin:Luban, not served) builder. The compression itself is the copy
 * of Luban's engine and checker in src/main/java/top/zibin/luban (Engine, Checker). Files larger
 * than ignoreBy KB that pass the filter are compressed into the target directory on a background
 * thread; the others are handed back as they are.
 */
public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<InputStreamProvider> sources = new ArrayList<>();
        private int ignoreSize = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(final File file) {
            sources.add(new InputStreamProvider() {
                @Override
                public String getPath() {
                    return file.getAbsolutePath();
                }

                @Override
                public InputStream open() throws FileNotFoundException {
                    return new FileInputStream(file);
                }
            });
            return this;
        }

        public Builder ignoreBy(int size) {
            this.ignoreSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            for (final InputStreamProvider source : sources) {
                if (listener != null) {
                    // This stub calls onStart on the calling thread, once per file, before the
                    // task is queued, whereas Luban posts it to the main thread from the
                    // background task.
                    listener.onStart();
                }
                AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File result = compress(source);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSuccess(result);
                                    }
                                }
                            });
                        } catch (final Exception e) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onError(e);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }

        private File compress(InputStreamProvider source) throws Exception {
            String path = source.getPath();
            boolean wanted = predicate == null || predicate.apply(path);
            if (wanted && Checker.SINGLE.needCompress(ignoreSize, path)) {
                return new Engine(source, outputFile(Checker.SINGLE.extSuffix(source)), false).compress();
            }
            return new File(path);
        }

        private File outputFile(String suffix) {
            String dir = TextUtils.isEmpty(targetDir) ? context.getCacheDir().getAbsolutePath() : targetDir;
            new File(dir).mkdirs();
            return new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000)
                    + (TextUtils.isEmpty(suffix) ? ".jpg" : suffix));
        }
    }
}
