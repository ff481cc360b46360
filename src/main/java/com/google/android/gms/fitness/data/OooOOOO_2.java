package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The data types this copy knows by name. DataSet checks the points of these types against
 * RangeRegistry; points of other types pass unchecked.
 */
final class OooOOOO_2 {
    private static final Map<String, DataType> KNOWN = new HashMap<>();

    static {
        KNOWN.put(DataType.TYPE_WEIGHT.getName(), DataType.TYPE_WEIGHT);
        KNOWN.put(DataType.TYPE_BODY_FAT_PERCENTAGE.getName(), DataType.TYPE_BODY_FAT_PERCENTAGE);
    }

    private OooOOOO_2() {
    }

    static DataType getDataType(String name) {
        return KNOWN.get(name);
    }
}
