/*
 * Lists three scale modes, each holding a fixed numeric code in commond.
 */
package com.drarebex.device.connect.constant;

public enum SDeviceFunctionType {
    WidgetMode(6),  //桌面模式
    WeightMode(7),  //体重模式
    PregnantMode(8);  //孕妇模式

    public int commond;

    SDeviceFunctionType(int commond) {
        this.commond = commond;
    }
}
