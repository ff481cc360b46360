/*
 * Inspects image sources for the compressor through a single enum constant. extSuffix reads only
 * the image bounds to turn its MIME type into a file extension, and isJPG compares the leading
 * bytes with a fixed signature. getOrientation walks the JPEG segments to the EXIF block and reads
 * its orientation tag as clockwise degrees. needCompress compares a file's length with a threshold
 * given in kilobytes. The stream overloads first read the whole stream into memory and do not
 * close it.
 */
package top.zibin.luban;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

enum Checker {
    SINGLE;
    private final byte[] JPEG_SIGNATURE = new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
    private static List format = new ArrayList();

    static {
        format.add(".jpg");
        format.add(".jpeg");
        format.add(".png");
        format.add(".webp");
        format.add(".gif");
    }

    /**
     * Opens the source once and always closes it.
     */
    String extSuffix(InputStreamProvider src) {
        InputStream stream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            stream = src.open();
            BitmapFactory.decodeStream(stream, null, options);
            // For example, image/png becomes .png; a failed open or decode, including a null MIME
            // type, falls back to .jpg.
            return options.outMimeType.replace("image/", ".");
        } catch (Exception ex) {
            return ".jpg";
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns the degrees in clockwise. Values are 0, 90, 180, or 270.
     */
    private int getOrientation(byte[] jpeg) {
        if (jpeg == null) {
            return 0;
        }

        int offset = 0;
        int length = 0;

        // The loop test consumes the prefix byte, and the marker is then read at offset; the test
        // needs four bytes from the prefix onward, enough for the marker and a length field.
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            int marker = jpeg[offset] & 0xFF;

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                // The offset is not advanced, so this byte is read again as the next prefix.
                continue;
            }
            offset++;

            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }

            // Get the length and check if it is reasonable.
            length = pack(jpeg, offset, 2, false);
            if (length < 2 || offset + length > jpeg.length) {
                Log.e("Luban", "Invalid length");
                return 0;
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8
                    && pack(jpeg, offset + 2, 4, false) == 0x45786966
                    && pack(jpeg, offset + 6, 2, false) == 0) {
                // Offset now sits on the TIFF header, and length counts the bytes left in the
                // segment.
                offset += 8;
                length -= 8;
                break;
            }

            // Skip other markers.
            offset += length;
            length = 0;
        }

        if (length > 8) {
            // Identify the byte order.
            int tag = pack(jpeg, offset, 4, false);
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                Log.e("Luban", "Invalid byte order");
                return 0;
            }
            // One byte-order value selects little-endian for every later read; the other selects
            // big-endian.
            boolean littleEndian = (tag == 0x49492A00);

            // Get the offset and check if it is reasonable.
            int count = pack(jpeg, offset + 4, 4, littleEndian) + 2;
            if (count < 10 || count > length) {
                Log.e("Luban", "Invalid offset");
                return 0;
            }
            offset += count;
            length -= count;

            // Get the count and go through all the elements.
            count = pack(jpeg, offset - 2, 2, littleEndian);
            // Each entry is 12 bytes; the loop ends when the count runs out or fewer than 12 bytes
            // remain.
            while (count-- > 0 && length >= 12) {
                // Get the tag and check if it is orientation.
                tag = pack(jpeg, offset, 2, littleEndian);
                if (tag == 0x0112) {
                    // The orientation value lies 8 bytes into the entry; 1, 3, 6 and 8 map to 0,
                    // 180, 90 and 270, and any other value gives 0.
                    int orientation = pack(jpeg, offset + 8, 2, littleEndian);
                    switch (orientation) {
                        case 1:
                            return 0;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return 270;
                    }
                    Log.e("Luban", "Unsupported orientation");
                    return 0;
                }
                offset += 12;
                length -= 12;
            }
        }
        Log.e("Luban", "Orientation not found");
        return 0;
    }

    /**
     * True when the first three bytes equal the header held in JPEG_SIGNATURE. Null or shorter
     * input gives false.
     */
    private boolean isJPG(byte[] imageHeader) {
        if (imageHeader == null || imageHeader.length < 3) {
            return false;
        }
        byte[] targetHeaderBytes = {imageHeader[0], imageHeader[1], imageHeader[2]};
        return Arrays.equals(JPEG_SIGNATURE, targetHeaderBytes);
    }

    /**
     * Combines length bytes into an int, most significant first. Little-endian starts at the last
     * byte and walks back, so bytes 12 34 give 0x1234 big-endian and 0x3412 little-endian.
     */
    private int pack(byte[] jpeg, int offset, int length, boolean littleEndian) {
        if (littleEndian) {
            offset += (length - 1);
        }
        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (jpeg[offset] & 0xFF);
            offset += (littleEndian ? -1 : 1);
        }
        return value;
    }

    private byte[] toByteArray(InputStream inputStream) {
        // A null stream gives an empty array, and so does a read error; either one makes isJPG
        // false and the orientation 0.
        if (inputStream == null) return new byte[0];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int bufferSize = 1024 * 4;
        byte[] buffer = new byte[bufferSize];
        try {
            int len = 0;
            while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            return new byte[0];
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    int getOrientation(InputStream inputStream) {
        return getOrientation(toByteArray(inputStream));
    }

    boolean isJPG(InputStream inputStream) {
        return isJPG(toByteArray(inputStream));
    }

    boolean needCompress(int size, String path) {
        if (size > 0) {
            File file = new File(path);
            // The size is in kilobytes, so 100 means more than 102400 bytes. With a positive size
            // a missing file gives false; a size of zero or less always gives true.
            return file.exists() && file.length() > (size << 10);
        }
        return true;
    }
}
