/*
 * Static helpers that decode a packed weight from an int and check that the default Bluetooth
 * adapter exists and is switched on.
 */
package app.convert;

import android.bluetooth.BluetoothAdapter;

public abstract class ByteUtils {


    /**
     * Swaps the two 16-bit halves of i, reads the result as float bits and divides by 10; for
     * example 0x12345678 is read as the bits 0x56781234.
     */
    public static float decodeWeight(int i) {
        byte[] bytes = intToBytes(i);
        return  (Float.intBitsToFloat((bytes[3] & 0xff) << 16
                | (bytes[2] & 0xff) << 24
                | (bytes[0] & 0xff) << 8
                | bytes[1] & 0xff)) / 10;
    }

    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (n >> (24 - i * 8));
        }
        return b;
    }

    public static boolean isBluetoothEnabled() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
       return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

}
