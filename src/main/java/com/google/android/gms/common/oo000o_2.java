package com.google.android.gms.common;

abstract class oo000o_2 {
    // Returns the 1-based value whose zero-based index equals the code, or 1 when none matches.
    static int OooO00o(int code) {
        int[] values = new int[]{1, 2, 3, 4, 5, 6};
        
        for (int index = 0; index < 6; index++) {
            int value = values[index];
            // Each value maps to value minus 1, so code 3 returns 4.
            int key = switch (value) {
                default -> throw null;
                case 1 -> 0;
                case 2 -> 1;
                case 3 -> 2;
                case 4 -> 3;
                case 5 -> 4;
                case 6 -> 5;
            };
            if (key == code) {
                return value;
            }
        }
        
        // Codes outside 0 to 5, such as -1 or 6, fall back to 1.
        return 1;
    }
}
