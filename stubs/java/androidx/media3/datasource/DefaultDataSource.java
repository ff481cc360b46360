// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// reads local files, content and http(s) URIs.
package androidx.media3.datasource;

import android.content.Context;

public final class DefaultDataSource implements DataSource {
    private final Context context;

    DefaultDataSource(Context context) {
        this.context = context;
    }

    public static final class Factory implements DataSource.Factory {
        private final Context context;

        public Factory(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public DefaultDataSource createDataSource() {
            return new DefaultDataSource(context);
        }
    }
}
