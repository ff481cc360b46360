/*
 * Verifies and decodes a payload in two phases. First the data's CRC is written into the header,
 * and the low byte of the header's own CRC must match crc. Then the header, seeded with the random
 * bytes, is hashed again and again to make a keystream that is XORed onto the data two bytes per
 * round. The header is overwritten at indices 16 to 18, so it needs at least 19 bytes and random
 * needs at least 3. Each successful decode is also written to the shared static lastResult.
 */
package app.codec2;

import app.bluetooth.ByteUtils;

public abstract class Crc16Decoder {
    public static String lastResult;
    public static byte[] decryptPayload(String header, String random, String data, String crc) {
        if(header == null || data == null) return null;
        byte[] mHeader = ByteUtils.hexToBytes(header);
        byte[] mData =  ByteUtils.hexToBytes(data);
        if(mData == null || mData.length == 0) return null;
        byte[] results = new byte[mData.length];
        byte[] randomBytes = ByteUtils.hexToBytes(random);
        int crc_data = crc16(mData,mData.length);
        mHeader[16] = (byte)(crc_data>>8);
        mHeader[17] = (byte)crc_data;
        String crc_header_new = Integer.toHexString(crc16(mHeader,18));
        // Only the low byte of the header CRC is compared: 0x3FA2 gives "3fa2", which is cut to
        // "a2".
        if(crc_header_new.length()>2){
            crc_header_new = crc_header_new.substring(crc_header_new.length()-2,crc_header_new.length());
        }
        if(!crc_header_new.equalsIgnoreCase(crc)){
           return null;
        }
        mHeader[16] = randomBytes[0];
        mHeader[17] = randomBytes[1];
        mHeader[18] = randomBytes[2];
         int sec1 = crc16(mHeader,19);
        int miyao = sec1>>8;
        if(mData.length == 1){
            results[0] =(byte)( mData[0] ^ miyao);
            lastResult = ByteUtils.bytesToHex(results);
            return results;
        }
        results[0] =(byte)( miyao ^mData[0]);
        results[1] = (byte)(mData[1] ^ sec1);
         if(mData.length%2 ==0){
            //偶數
             for(int i=2;i<mData.length;i+=2){
                 // Each round writes the previous CRC into header bytes 16 and 17 and hashes the
                 // first 18 bytes again, giving the key bytes for the next pair.
                 mHeader[16] = (byte)(sec1>>8);
                 mHeader[17] = (byte)(sec1);
                 sec1 = crc16(mHeader,18);
                 miyao = sec1>>8;
                 results[i] =(byte)( miyao ^ mData[i] );
                 results[i+1] = (byte)( mData[i+1] ^ sec1);
             }
         }else{
            int i;
             for( i=2;i<=mData.length-3;i+=2){
                 mHeader[16] = (byte)(sec1>>8);
                 mHeader[17] = (byte)(sec1);
                 sec1 = crc16(mHeader,18);
                 miyao = sec1>>8;
                 results[i] =(byte)( miyao ^ mData[i] );
                 results[i+1] = (byte)( mData[i+1] ^ sec1);
             }
             // Odd lengths stop one short: with 5 bytes the loop decodes indices 2 and 3 and
             // leaves i at 4, and this round decodes index 4.
             mHeader[16] = (byte)(sec1>>8);
             mHeader[17] = (byte)(sec1);
             sec1 = crc16(mHeader,18);
             miyao = sec1>>8;
             results[i] =(byte)( miyao ^ mData[i]) ;
         }
        lastResult = ByteUtils.bytesToHex(results);
        return results;
    }
    public static int crc16(byte[] bytes, int len) {
        // Polynomial 0x1021, most significant bit first, starting from 0xFFFF. Only bit 15 steers
        // each step, so bits pushed above it do no harm and are masked off at the end.
        int crc = 0xFFFF; // Set default value
        int i;
        for (int j=0; j < len; j++) {
            byte b=bytes[j];
            for (i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) {
                    crc ^= 0x1021;
                }
            }
        }
        crc &= 0xFFFF;
        String ss = Integer.toHexString(crc).toUpperCase();
        System.out.println(ss);
        return  crc;
    }

}
