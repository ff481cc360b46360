// Stand-in for the smart band (IDO) vendor SDK (com.solmeza.multi), which no registry serves and whose band
// can't be had: a record the SDK decodes from the band and hands to ProtocalCallBack (the app reads none of it).
package com.solmeza.multi.entity;

public class SwitchDataAppStartReply {
}
