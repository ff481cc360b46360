/*
 * Contract for a parser that DefaultParse creates, initialises and selects by getType; every
 * method except getType and doParse with a callback has an empty default.
 */
package com.ss.bluetooth.sscore.parse;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.ssenum.ParseType;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.xshq.sdk.model.DeviceInfo;

public interface IParse {
    default void setDevice(DeviceInfo info){};  //设置当前新设备

    /**
     *
     * @param data  原始数据
     * @param cb  回调
     */
    void doParse(String data,ICallback cb);

    default void doParse(String data,ReceiveCmd cmd){};

    /**
     * 解析的类型
     * @return  返回对应的解析的类型
     */
    ParseType getType();

    default void init(){};
}
