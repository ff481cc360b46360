// Stand-in for the vendor SDK's decoded-frame record (com.xshq.sdk.model.CmdCallback): the command
// name, its data as JSON, and the reply the device expects, if any.
package com.xshq.sdk.model;

public class CmdCallback {
    public String cmd;
    public String data;
    public boolean isNeedRespond;
    public byte[] respondBytes;
}
