// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// a database of the app's own.
package androidx.media3.database;

import android.content.Context;

public final class StandaloneDatabaseProvider implements DatabaseProvider {

    public StandaloneDatabaseProvider(Context context) {
    }
}
