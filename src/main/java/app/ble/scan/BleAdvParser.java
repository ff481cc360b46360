/*
 * Walks an advertising record as segments of length byte, type byte and value, and returns a copy
 * of the value of the first segment whose type byte is 0xFF, or null when none is found.
 */
package app.ble.scan;

public  abstract class BleAdvParser
{
    // .... 蓝牙广播包结构 --------------------------------------
    // 由若干段 len(1Byte) - type(1Byte) - value(len-1 Byte) 组成，返回第一个 type 为 0xFF 的 value
    public static byte[] parseAdvPayload(byte[] payload)
    {
        final int MAX_LEN = 62;
        byte[] advValuePayload = new byte[MAX_LEN]; //要转换的合法广播部分
        byte[] advBytes = payload;
        byte advType = 0;
        int len = 0;
        byte[] deviceKey = null;

        for (int index = 0; index < advBytes.length; index+=len)
        {
            // The length byte counts the type byte plus the value; Java bytes are signed, so zero
            // or any length byte above 0x7F reads as zero or less and ends the walk.
            len = advBytes[index++];
            if (len <= 0)
            {
                break;
            }
            advType = advBytes[index++];
            // Leaves only the value length, which the loop adds to index to reach the next length
            // byte. Example: 02 01 06 03 FF 0A 0B skips the first segment and returns {0x0A,
            // 0x0B}.
            len -= 1;
            if ((advType & 0xff) == 0xff)
            {
                ByteCopy.copyBytes(advBytes, advValuePayload, index, len);
                deviceKey = new byte[len];
                ByteCopy.copyBytes(advValuePayload, deviceKey, 0, deviceKey.length);
                return deviceKey;
            }
        }
        return null;
    }//parseAdvPayload() end

}// class end
