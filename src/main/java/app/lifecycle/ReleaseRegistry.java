/*
 * Holds a set of weakly referenced objects; releaseAll clears the set when it holds nothing.
 */
package app.lifecycle;

import app.util.CastUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class ReleaseRegistry {
    /**
     * Backed by a WeakHashMap, so an entry drops out once nothing else references its object.
     */
    private final Set references = Collections.newSetFromMap(new WeakHashMap());

    public final void releaseAll() {
        Iterator iterator = this.references.iterator();
        if (iterator.hasNext()) {
            Object obj = iterator.next();
            CastUtils.requireNull(obj);

            // A remaining entry is not supported and fails with a NullPointerException.
            throw null;
        } else {
            this.references.clear();
        }
    }

}
