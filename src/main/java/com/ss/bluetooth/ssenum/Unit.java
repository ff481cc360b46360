package com.ss.bluetooth.ssenum;

/**
 * Weight units as coded by the scales (the same codes the app sends: KG 1, LB 2, ST 3, JIN 4).
 */
public enum Unit {
    KG(1), LB(2), ST(3), JIN(4);

    private final int value;

    Unit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
