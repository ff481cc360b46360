/*
 * Orders Comparable values with null before any non-null value; two nulls compare equal, and
 * compareNullable(null, 5) is -1.
 */
package app.compare;

abstract class NullSafeComparer {
    public static int compareNullable(Comparable lhs, Comparable rhs)
    {
        if (lhs == rhs) return 0;
        if (lhs == null) return -1;
        if (rhs == null) return 1;

        return lhs.compareTo(rhs);
    }
}
