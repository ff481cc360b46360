/*
 * Finds an object's index in a list, appending the object first when it is absent.
 */
package com.google.android.gms.internal.fitness;

import java.util.List;

public abstract class ListUtil {

	/**
	 * Null gives -1 and leaves the list unchanged. For [a,b], c is appended and 2 is returned.
	 */
	public static int indexOfOrAdd(Object obj, List list) {
        if (obj == null) {
            return -1;
        }
        int indexOf = list.indexOf(obj);
        if (indexOf >= 0) {
            return indexOf;
        }
        list.add(obj);
        return list.size() - 1;
	}
}
