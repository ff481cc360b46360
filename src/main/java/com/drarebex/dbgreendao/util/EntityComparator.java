package com.drarebex.dbgreendao.util;

import com.drarebex.dbgreendao.model.ScaleRecord;

import java.util.Comparator;

/**
 * Orders of stored records.
 */
public class EntityComparator {

    /** Oldest record first (by timestamp; records without one first). */
    public static final Comparator<ScaleRecord> ScaleRecordComp2 = (a, b) -> {
        long ta = a.getTimestamp() == null ? Long.MIN_VALUE : a.getTimestamp();
        long tb = b.getTimestamp() == null ? Long.MIN_VALUE : b.getTimestamp();
        return Long.compare(ta, tb);
    };
}
