/*
 * Copies length bytes from srcBytes, starting at index startSrc, into desBytes starting at index
 * 0.
 */
package app.ble.scan;

/**
 * COPY
 */
public  abstract class ByteCopy
{
    public static void copyBytes(byte[] srcBytes, byte[] desBytes, int startSrc, int length)
    {
        for (int i = 0; i < length; i++, startSrc++)
        {
            desBytes[i] = srcBytes[startSrc];
        }
    }//copyBytes() end

}
