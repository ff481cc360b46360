/*
 * Parses a hex advertisement string into identity fields and sets valid only when its embedded MAC
 * matches the given address. The constructor only splits the string. setSecret must be called
 * afterwards to run Crc16Decoder and fill weight, impedance and the status flags, which stay 0 or
 * null if decoding fails.
 */
package app.device;

import app.bluetooth.ByteUtils;
import app.codec2.Crc16Decoder;

public class TaoBaoBean {
    int unit;
    String pid;
    String tmp;//status byte as a bit string
    String crc;
    int division;
    boolean valid;
    String vid;
    String tempPlains;
    String fmask;
    String productId;
    int weight;
    int impedance;
    String random;
    String mData;
    String companyId;
    String secret;
    String mac;
    int stable;
    public TaoBaoBean(String macData,String formatMac) {
        // Offsets count hex characters: in a 40-character input, mData is characters 30 to 37 and
        // crc is the last two. At the 32-character minimum mData is empty, and decryptPayload
        // turns that into null.
        if (macData == null || macData.length() < 32) return;
        // Multi-byte fields arrive least significant byte first, so their byte order is swapped,
        // e.g. "1234" becomes "3412".
        companyId = reverseHexPairs(macData.substring(0, 4)); // Manufacturer ID
        vid = reverseHexPairs(macData.substring(4, 6));
        fmask = reverseHexPairs(macData.substring(6, 8));
        productId = reverseHexPairs(macData.substring(8, 12));
        mac = reverseHexPairs(macData.substring(12, 24).toLowerCase());
        random = macData.substring(24, 30);
        mData = macData.substring(30, macData.length() - 2);
        crc = macData.substring(macData.length() - 2, macData.length());
        //Verify MAC with the given MAC
        if(!formatMac.equals(formatMac(macData.substring(12, 24).toUpperCase()))) return;
        valid = true;
    }

    private void parseSecretData(){
        //Decrypt the payload with the secret
        byte[] plains = Crc16Decoder.decryptPayload(secret + random, random, mData, crc);
        // At least seven bytes are needed because index 6 holds the status flags.
        if(plains == null || plains.length <= 6) return;
        tempPlains = ByteUtils.bytesToHex(plains);
        pid = ByteUtils.byteToHex(plains[1]) + ByteUtils.byteToHex(plains[0]);
        // Bytes 3 then 2 are joined as hex into a little-endian 16-bit value: 0x10 and 0x27 give
        // "2710", which is 10000.
        weight = Integer.valueOf(ByteUtils.byteToHex(plains[3]) + ByteUtils.byteToHex(plains[2]),16);
        impedance = Integer.valueOf(ByteUtils.byteToHex(plains[5]) + ByteUtils.byteToHex(plains[4]),16);
        tmp = toBitString(plains[6]);
        // byteToBits puts the most significant bit at index 0, so unit is bit 7, division bit 6
        // and stable bit 4 of the status byte.
        byte[] bits = byteToBits(plains[6]);
        this.unit = bits[0];
        this.division = bits[1];
        this.stable=bits[3];
    }

    /**
     * Most significant bit first, e.g. 0x05 gives "00000101".
     */
    public static String toBitString(byte b) {
        return "" + ((byte) ((b >> 7) & 0x1)) + ((byte) ((b >> 6) & 0x1))
                + ((byte) ((b >> 5) & 0x1)) + ((byte) ((b >> 4) & 0x1))
                + ((byte) ((b >> 3) & 0x1)) + ((byte) ((b >> 2) & 0x1))
                + ((byte) ((b >> 1) & 0x1)) + ((byte) ((b) & 0x1));
    }

    public static byte[] byteToBits(byte b) {
        byte[] tmp = new byte[8];
        for (int i = 7; i >= 0; i--) {
            tmp[i] = (byte) (b & 0x1);
            b = (byte) (b >> 1);
        }
        return tmp;
    }
    /**
     * An odd-length input loses its first character: "abc" gives "bc".
     */
    private String reverseHexPairs(String s) {
        int i = s.length();
        StringBuilder builder = new StringBuilder();
        while (i >= 2) {
            builder.append(s.substring(i - 2, i));
            i -= 2;
        }
        return builder.toString();
    }
    public int getUnit() {
        return unit;
    }
    
    public String getMac() {
        return mac;
    }

    public String getDeviceKey() {
        return (companyId + vid + productId + mac).toUpperCase();
    }

    public int getStable() {
        return stable;
    }

    public int getDivision() {
        return division;
    }

    public int getImpedance() {
        return impedance;
    }

    /**
     * Reverses the byte pairs and joins them with colons, so "112233445566" gives
     * "66:55:44:33:22:11"; the replace removes the trailing colon.
     */
    String formatMac(String macAddress) {
        StringBuilder result = new StringBuilder();

        for (int i = macAddress.length(); i >= 2; i -= 2) {
            result.append(macAddress.substring(i - 2, i));
            result.append(":");
        }

        result.replace(result.length() - 1, result.length(), "");

        return result.toString();
    }
    public int getWeight() {
        return weight;
    }
    public boolean isValid() {
        return valid;
    }
    public void setSecret(String secret) {
        this.secret = secret;
        // Each call decodes again with the new secret. A failed decode leaves the earlier
        // measurement values in place.
        parseSecretData();
    }
    @Override
    public String toString() {
        return "TaoBaoBean{" +
                "companyID='" + companyId + '\'' +
                ", VID='" + vid + '\'' +
                ", fmask='" + fmask + '\'' +
                ", productID='" + productId + '\'' +
                ", mac='" + mac + '\'' +
                ", random='" + random + '\'' +
                ", mData='" + mData + '\'' +
                ", CRC='" + crc + '\'' +
                ", secret='" + secret + '\'' +
                ", weight=" + weight +
                ", impedance=" + impedance +
                ", unit=" + unit +
                ", division=" + division +
                ", ifStateble=" + stable+
                ", pid='" + pid + '\'' +
                ", tmp='" + tmp + '\'' +
                ", temp_plains='" + tempPlains + '\'' +
                '}';
    }
}
