/*
 * Loads a whole file into a byte array and closes the stream in finally, even when reading throws;
 * IOException passes to the caller.
 */
package app.bluetooth;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileUtils {
    public static byte[] readFileBytes(String filePath) throws IOException {
        InputStream instream = null;
        byte[] buffer = null;
        try {
            // 读取文件到字节数组
            instream = new FileInputStream(filePath);
            buffer = new byte[instream.available()];

            int len = instream.read(buffer);
            // An empty file gives a zero-length buffer and a read of 0 or -1, which falls through
            // to return null.
            if (len > 0)
                return buffer;

        } finally {
            // 关闭文件流
            if (instream != null) {
                instream.close();
            }
        }
        return null;
    }
}
