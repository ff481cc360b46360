// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// where media bytes come from.
package androidx.media3.datasource;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }
}
