/*
 * Holds impedance readings for one measurement: ten per-limb and whole-body ints suffixed 20k or
 * 100k, one leftRightLeg50k value, a type string and a state flag. getInstance builds an instance
 * from JSON with Gson and returns null for empty or malformed input. decryptImpedance uses none of
 * those fields. It splits a packed int into bytes through intToByteArray and bytesToHexString,
 * swaps its two 16-bit halves, and reads the result as a float divided by 10.
 */
package com.drarebex.weight.net.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SWeightUnclaimImpedanceRSO {

    private int    leftHand100k;
    private int    leftHand20k;
    private int    rightHand100k;
    private int    rightHand20k;
    private int    leftLeg100k;
    private int    leftLeg20k;
    private int    rightLeg100k;
    private int    rightLeg20k;
    private int    body100k;
    private int    body20k;
    private int    leftRightLeg50k;
    private String impType;
    /**
     * Explicit 0 default; Gson fills objects through the no-argument constructor, so JSON that
     * omits state keeps 0.
     */
    private int    state = 0;

    /**
     * Turns each byte into two lowercase hex digits, masking with 0xFF so that negative bytes map
     * to 128..255: byte -1 gives "ff", and byte 5 gives "5", which is padded to "05". Null or
     * empty input returns null, not an empty string.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 实例化
     */
    public static SWeightUnclaimImpedanceRSO getInstance(String s) {
        // Null or empty text skips parsing and returns null; malformed JSON is caught, printed and
        // also yields null, so callers must check the result.
        if (!TextUtils.isEmpty(s)) {
            try {
                SWeightUnclaimImpedanceRSO item = new Gson().fromJson(s, SWeightUnclaimImpedanceRSO.class);
                return item;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * int到byte[]
     */
    private byte[] intToByteArray(int i) {
        // Big-endian split: j=0 takes the top byte, so 0x12345678 becomes {0x12, 0x34, 0x56,
        // 0x78}; the cast keeps only the low 8 bits of each shift.
        byte[] result = new byte[4];
        // 由高位到低位
        for (int j = 0; j < 4; j++) {
            result[j] = (byte) (i >> (24 - (j * 8)));
        }
        return result;
    }

    /**
     * 阻抗解密
     */
    public float decryptImpedance(int data) {
        float impedance = 0f;
        // int 转换为四个byte
        byte[] byteArray = intToByteArray(data);
        // byte转换为16进制
        String byteString = bytesToHexString(byteArray);

        // 处理阻抗
        int result;
        int a, b, c, d;
        // Four bytes always give an 8-character hex string, so these four substrings always exist;
        // a, b, c and d are the bytes from most to least significant, each in 0..255.
        a = Integer.valueOf(byteString.substring(0, 2), 16);
        b = Integer.valueOf(byteString.substring(2, 4), 16);
        c = Integer.valueOf(byteString.substring(4, 6), 16);
        d = Integer.valueOf(byteString.substring(6, 8), 16);
        // 字节重排后按float位解析
        result = (a << 8) | b | (c << 24) | (d << 16);
        // The shift above swaps the 16-bit halves, moving c and d to the top and a and b to the
        // bottom. For data 0x00004120 the result is 0x41200000, whose float bits read 10.0, so the
        // method returns 1.0.
        impedance = Float.intBitsToFloat(result);

        // Any bit pattern is accepted, so a NaN or infinite float passes through the division by
        // 10 unchanged.
        return impedance / 10;
    }

    public int getBody100k() {
        return body100k;
    }

    public int getBody20k() {
        return body20k;
    }

    public String getImpType() {
        return impType;
    }

    public int getLeftHand100k() {
        return leftHand100k;
    }

    public int getLeftHand20k() {
        return leftHand20k;
    }

    public int getLeftLeg100k() {
        return leftLeg100k;
    }

    public int getLeftLeg20k() {
        return leftLeg20k;
    }

    public int getLeftRightLeg50k() {
        return leftRightLeg50k;
    }

    public int getRightHand100k() {
        return rightHand100k;
    }

    public int getRightHand20k() {
        return rightHand20k;
    }

    public int getRightLeg100k() {
        return rightLeg100k;
    }

    public int getRightLeg20k() {
        return rightLeg20k;
    }

    public int getState() {
        return state;
    }

    public void setBody100k(int body100k) {
        this.body100k = body100k;
    }

    public void setBody20k(int body20k) {
        this.body20k = body20k;
    }

    public void setImpType(String impType) {
        this.impType = impType;
    }

    public void setLeftHand100k(int leftHand100k) {
        this.leftHand100k = leftHand100k;
    }

    public void setLeftHand20k(int leftHand20k) {
        this.leftHand20k = leftHand20k;
    }

    public void setLeftLeg100k(int leftLeg100k) {
        this.leftLeg100k = leftLeg100k;
    }

    public void setLeftLeg20k(int leftLeg20k) {
        this.leftLeg20k = leftLeg20k;
    }

    public void setLeftRightLeg50k(int leftRightLeg50k) {
        this.leftRightLeg50k = leftRightLeg50k;
    }

    public void setRightHand100k(int rightHand100k) {
        this.rightHand100k = rightHand100k;
    }

    public void setRightHand20k(int rightHand20k) {
        this.rightHand20k = rightHand20k;
    }

    public void setRightLeg100k(int rightLeg100k) {
        this.rightLeg100k = rightLeg100k;
    }

    public void setRightLeg20k(int rightLeg20k) {
        this.rightLeg20k = rightLeg20k;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Prints every field in declaration order.
     */
    @Override
    public String toString() {
        return "SWeightUnclaimImpedanceRSO{" +
                "leftHand100k=" + leftHand100k +
                ", leftHand20k=" + leftHand20k +
                ", rightHand100k=" + rightHand100k +
                ", rightHand20k=" + rightHand20k +
                ", leftLeg100k=" + leftLeg100k +
                ", leftLeg20k=" + leftLeg20k +
                ", rightLeg100k=" + rightLeg100k +
                ", rightLeg20k=" + rightLeg20k +
                ", body100k=" + body100k +
                ", body20k=" + body20k +
                ", leftRightLeg50k=" + leftRightLeg50k +
                ", impType='" + impType + '\'' +
                ", state=" + state +
                '}';
    }
}
