/*
 * Orders byte sequences lexicographically, reading each byte as unsigned, so 0x80 sorts above
 * 0x7F. When one sequence is a prefix of the other, the shorter sorts first.
 */
package com.google.android.gms.internal.fitness;

import java.util.Comparator;

final class ByteStringComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ByteSequence byteSequence = (ByteSequence) obj;
        ByteSequence byteSequence2 = (ByteSequence) obj2;
        ByteIterator2 iterator = (ByteIterator2) byteSequence.iterator();
        ByteIterator2 iterator2 = (ByteIterator2) byteSequence2.iterator();
        while (iterator.hasNext() && iterator2.hasNext()) {
            // Example: bytes 0xFF and 0x01 compare as 255 versus 1, so the first sequence sorts
            // later.
            int compare = Integer.compare(ByteSequence.toUnsigned(iterator.nextByte()), ByteSequence.toUnsigned(iterator2.nextByte()));
            if (compare != 0) {
                return compare;
            }
        }
        // Reached only when all shared bytes match: for [1,2] versus [1,2,3], the sizes 2 and 3
        // give a negative result.
        return Integer.compare(byteSequence.size(), byteSequence2.size());
    }
}
