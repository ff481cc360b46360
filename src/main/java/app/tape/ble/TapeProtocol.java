/*
 * Static helpers that build the unit-change frame for setUnit and read fixed-position fields from
 * notification frames, which parseData decodes only after the checksum passes.
 */
package app.tape.ble;

import app.bluetooth.ByteUtils;

import app.tape.TapeLengthUnitResult;

import ble.model.TapeMeasureData;

import logging.Logger;

import drarebex.blelib.model.BleLengthUnit;

public abstract class TapeProtocol {
    /**
     * Each call returns a new array. Index 7 is 0 for CM and 1 for any other unit, and index 8
     * holds the checksum of indexes 4 to 7.
     */
    public static byte[] buildUnitCommand(BleLengthUnit bleLengthUnit) {
        byte[] command = {16, 0, 0, -59, 9, 7, -126, 0, 0};
        command[7] = (byte) (bleLengthUnit != BleLengthUnit.CM ? 1 : 0);
        command[8] = checksum(command);
        return command;
    }

    // Sum of the bytes from index 4 up to, but not including, the last byte.
    private static byte checksum(byte[] data) {
        // Byte addition wraps modulo 256, so a running sum of 300 is stored as 44; the final & 255
        // and cast leave that byte unchanged.
        byte b = 0;
        for (int i = 4; i < data.length - 1; i++) {
            b = (byte) (b + data[i]);
        }
        return (byte) (b & 255);
    }

    /**
     * The frame needs at least 10 bytes. Shorter frames throw ArrayIndexOutOfBoundsException,
     * which parseData catches.
     */
    public static TapeMeasureData parseMeasure(byte[] data) {
        TapeMeasureData tapeMeasureData = new TapeMeasureData();
        byte[] valueBytes = new byte[2];
        System.arraycopy(data, 7, valueBytes, 0, 2);
        int rawValue = ByteUtils.toInt(valueBytes);
        // Byte 9: bits 0-1 unit, bits 2-3 accuracy, bit 4 confirm.
        byte flags = data[9];
        int unit = flags & 3;
        int accuracy = (flags >> 2) & 3;
        int confirm = (flags >> 4) & 1;
        // Accuracy 0 divides by 10, and 1, 2 or 3 divide by 100. Raw 1234 with flags 0x00 gives
        // 123.4 CM, not confirmed; with flags 0x15 it gives unit 1, accuracy 1 and confirm 1, so
        // 12.34 IN, confirmed.
        float divisor = accuracy == 0 ? 10.0f : 100.0f;
        tapeMeasureData.setValue(((float) rawValue) / divisor);
        // Unit values 1, 2 and 3 all map to IN.
        if (unit == 0) {
            tapeMeasureData.setUnit(BleLengthUnit.CM);
        } else {
            tapeMeasureData.setUnit(BleLengthUnit.IN);
        }
        tapeMeasureData.setConfirm(confirm == 1);
        Logger.log("value:" + rawValue + ",unit:" + unit + ",accuracy:" + accuracy + ",confirm:" + confirm + ",measureData:" + tapeMeasureData);
        return tapeMeasureData;
    }

    public static TapeLengthUnitResult parseUnitStatus(byte[] data) {
        TapeLengthUnitResult tapeLengthUnitResult = new TapeLengthUnitResult();
        // Bit 0 of byte 7 gives success and bit 0 of byte 8 gives the unit (0 is CM, 1 is IN); a
        // frame needs at least 9 bytes.
        tapeLengthUnitResult.setSuccess((data[7] & 1) == 1);
        if ((data[8] & 1) == 0) {
            tapeLengthUnitResult.setLengthUnit(BleLengthUnit.CM);
        } else {
            tapeLengthUnitResult.setLengthUnit(BleLengthUnit.IN);
        }
        return tapeLengthUnitResult;
    }
}
