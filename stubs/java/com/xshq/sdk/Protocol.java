// Stand-in for the vendor SDK's protocol core (com.xshq.sdk.Protocol), which can't be had. It
// reads a device id (xsId) and an advertisement's local name, and carries the body scales'
// commands with a small frame codec of its own (the vendor's frames are not known):
//   A5, frame length (2 bytes, big-endian, whole frame), name length n, the command's name
//   (n ASCII bytes, e.g. D_BF_WIFI_CONFIG or U_BF_WEIGHT), its data (UTF-8 JSON, may be empty),
//   then the low byte of the sum of every byte after A5.
// getFuncBuffer builds one; parseData gathers a device's notifications (a frame may span
// several) and hands each whole frame with a good sum to the listeners as CmdCallback(cmd, data).
package com.xshq.sdk;

import android.content.Context;

import com.ss.bluetooth.ssenum.DeviceConType;
import com.ss.bluetooth.ssenum.ProductType;
import com.xshq.sdk.model.CmdCallback;
import com.xshq.sdk.model.DeviceInfo;
import com.xshq.sdk.model.EventCmdCallback;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class Protocol {
    private static final int START = 0xA5;
    private static final List<String> EIGHT = Arrays.asList("0319", "0324", "0327", "0333", "0335", "0336", "0337", "0320", "0338");
    private static final List<String> FOUR = Arrays.asList("0325", "0326", "0329", "0330", "0334", "0339");
    private static final List<String> WIFI = Arrays.asList("0320", "0338", "0325");
    private final List<EventCmdCallback> cmdCallbacks = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> pending = new HashMap<>();
    private final Random random = new Random();

    public void authToken(Context context) {
    }

    public int getLibVersion() {
        return 0;
    }

    public void addCmdCallback(EventCmdCallback callback) {
        cmdCallbacks.add(callback);
    }

    /** Device of a four- or eight-electrode id (supplier 4, type 2, model 4, ..., MAC 12), else null. */
    public DeviceInfo parseXsId(String xsId) {
        if (xsId == null || xsId.length() < 22) {
            return null;
        }
        String model = xsId.substring(6, 10);
        boolean four = FOUR.contains(model) || ("0303".equals(model) && "0F".equalsIgnoreCase(xsId.substring(4, 6)));
        if (!four && !EIGHT.contains(model)) {
            return null;
        }
        return new DeviceInfo(xsId, xsId.substring(xsId.length() - 12).toUpperCase(),
                four ? ProductType.BODYFAT.getValue() : ProductType.BODYFATPRO.getValue(),
                WIFI.contains(model) ? DeviceConType.wifi : DeviceConType.ble);
    }

    /** Device named in an advertisement's local name; xsId, when given, must match. */
    public DeviceInfo parseScan(byte[] scanRecord, String xsId) {
        String name = localName(scanRecord);
        if (name == null || (xsId != null && !xsId.isEmpty() && !xsId.equals(name))) {
            return null;
        }
        return parseXsId(name);
    }

    public int getProductType(String xsId) {
        DeviceInfo info = parseXsId(xsId);
        return info == null ? ProductType.UNKNOWN.getValue() : info.getProductType();
    }

    public String getRandomString() {
        return String.format("%08X", random.nextInt());
    }

    /**
     * Takes the next bytes the device sent; every whole frame among the bytes kept so far goes to
     * the listeners. Bytes before a start mark, and frames whose sum is wrong, are dropped.
     */
    public synchronized void parseData(String xsId, byte[] data, int length) {
        byte[] kept = pending.getOrDefault(xsId, new byte[0]);
        byte[] buf = Arrays.copyOf(kept, kept.length + length);
        System.arraycopy(data, 0, buf, kept.length, length);
        int at = 0;
        while (at < buf.length) {
            if ((buf[at] & 0xFF) != START) {
                at++;
                continue;
            }
            if (buf.length - at < 3) {
                break;
            }
            int size = ((buf[at + 1] & 0xFF) << 8) | (buf[at + 2] & 0xFF);
            if (size >= 6 && buf.length - at < size) {
                break;
            }
            CmdCallback frame = size < 6 ? null : decode(Arrays.copyOfRange(buf, at, at + size));
            if (frame == null) {
                at++;
                continue;
            }
            at += size;
            for (EventCmdCallback callback : cmdCallbacks) {
                callback.onCmd(frame);
            }
        }
        pending.put(xsId, Arrays.copyOfRange(buf, at, buf.length));
    }

    /** The frame of a command and its data (JSON text); empty for no command. */
    public byte[] getFuncBuffer(String xsId, String cmd, String param) {
        if (cmd == null || cmd.isEmpty()) {
            return new byte[0];
        }
        byte[] name = cmd.getBytes(StandardCharsets.US_ASCII);
        byte[] data = param == null ? new byte[0] : param.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size = 5 + name.length + data.length;
        out.write(START);
        out.write(size >> 8);
        out.write(size);
        out.write(name.length);
        out.write(name, 0, name.length);
        out.write(data, 0, data.length);
        out.write(sum(out.toByteArray()));
        return out.toByteArray();
    }

    /** The command and data of one whole frame, or null when its sum or name length is wrong. */
    private static CmdCallback decode(byte[] frame) {
        int n = frame[3] & 0xFF;
        if (sum(Arrays.copyOf(frame, frame.length - 1)) != (frame[frame.length - 1] & 0xFF) || n < 1 || n > frame.length - 5) {
            return null;
        }
        CmdCallback callback = new CmdCallback();
        callback.cmd = new String(frame, 4, n, StandardCharsets.US_ASCII);
        callback.data = new String(frame, 4 + n, frame.length - 5 - n, StandardCharsets.UTF_8);
        return callback;
    }

    /** Low byte of the sum of every byte after the start mark. */
    private static int sum(byte[] head) {
        int s = 0;
        for (int i = 1; i < head.length; i++) {
            s += head[i] & 0xFF;
        }
        return s & 0xFF;
    }

    private static String localName(byte[] record) {
        if (record == null) {
            return null;
        }
        int i = 0;
        while (i + 1 < record.length) {
            int len = record[i] & 0xFF;
            if (len == 0 || i + len >= record.length + 1) {
                break;
            }
            int type = record[i + 1] & 0xFF;
            if ((type == 0x09 || type == 0x08) && i + 1 + len <= record.length) {
                return new String(record, i + 2, len - 1, StandardCharsets.UTF_8);
            }
            i += len + 1;
        }
        return null;
    }
}
