/*
 * Gives the two settings actions their numeric codes in commond.
 */
package com.drarebex.device.connect.constant;

/**
 *  0查询设置参数 1更新设置参数
 */
public enum SDevicePlanType {
    Query(0),
    Update(1)  ;
public  int commond;

    SDevicePlanType(int commond){
        this.commond = commond;
    }
}
