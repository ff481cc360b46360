package com.ss.bluetooth.ssenum;

/**
 * Product families carried in a device's xsId (DeviceInfo.getProductType()).
 */
public enum ProductType {
    UNKNOWN(0), BODYFAT(1), BODYFATPRO(2), BODYWEIGHT(3), BODYBLEWEIGHT(4), SPBODYFAT(5),
    DOUBLEFAT(6), KITCHEN(7), BABY(8), TAPE(9), HTMEASURE(10);

    private final int value;

    ProductType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Number to type; an unknown number is UNKNOWN.
     */
    public static ProductType sort(int value) {
        for (ProductType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
