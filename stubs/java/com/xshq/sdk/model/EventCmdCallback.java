// Stand-in for the vendor SDK's listener of decoded frames (com.xshq.sdk.model.EventCmdCallback).
package com.xshq.sdk.model;

public interface EventCmdCallback {
    void onCmd(CmdCallback dataCallBack);
}
