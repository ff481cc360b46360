package app.fitness.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The value ranges that the gms fitness DataSet checks a data point against before it takes it:
 * per field name, and per data type and field as a rate (value per nanosecond). Only the weight
 * and body fat types are checked (see the data type table in com.google.android.gms.fitness.data),
 * and both are single readings, so they have field ranges and no rate ranges.
 */
public final class RangeRegistry {
    /** Field names that may stay unset although their Field is not marked optional. */
    public static final Set<String> optionalFields = Collections.emptySet();

    private static final RangeRegistry INSTANCE = new RangeRegistry();

    private final Map<String, ValueRange> fieldRanges = new HashMap<>();
    private final Map<String, Map<String, ValueRange>> typeFieldRanges = new HashMap<>();

    private RangeRegistry() {
        // kilograms
        fieldRanges.put("weight", new ValueRange(0.0D, 1000.0D));
        fieldRanges.put("percentage", new ValueRange(0.0D, 100.0D));
    }

    public static RangeRegistry getInstance() {
        return INSTANCE;
    }

    public ValueRange getFieldRange(String fieldName) {
        return fieldRanges.get(fieldName);
    }

    public ValueRange getTypeFieldRange(String typeName, String fieldName) {
        Map<String, ValueRange> ranges = typeFieldRanges.get(typeName);
        return ranges == null ? null : ranges.get(fieldName);
    }
}
