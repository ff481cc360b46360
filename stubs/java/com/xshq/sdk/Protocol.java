// Stand-in for the vendor SDK's protocol core (com.xshq.sdk.Protocol), which can't be had. It
// reads a device id (xsId) and an advertisement's local name, so that the project's scanning and
// connecting code runs; it has no frame codec: parseData decodes nothing and getFuncBuffer builds
// no command (callers then report VERSION_NOT_SUPPORT), so four- and eight-electrode scales give
// no readings through it.
package com.xshq.sdk;

import android.content.Context;

import com.ss.bluetooth.ssenum.DeviceConType;
import com.ss.bluetooth.ssenum.ProductType;
import com.xshq.sdk.model.DeviceInfo;
import com.xshq.sdk.model.EventCmdCallback;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class Protocol {
    private static final List<String> EIGHT = Arrays.asList("0319", "0324", "0327", "0333", "0335", "0336", "0337", "0320", "0338");
    private static final List<String> FOUR = Arrays.asList("0325", "0326", "0329", "0330", "0334", "0339");
    private static final List<String> WIFI = Arrays.asList("0320", "0338", "0325");
    private final List<EventCmdCallback> cmdCallbacks = new CopyOnWriteArrayList<>();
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

    /** No codec: frames are not decoded. */
    public void parseData(String xsId, byte[] data, int length) {
    }

    /** No codec: no command is built. */
    public byte[] getFuncBuffer(String xsId, String cmd, String param) {
        return new byte[0];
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
