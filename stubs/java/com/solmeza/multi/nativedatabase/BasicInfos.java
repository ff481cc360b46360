// Stand-in for the smart band (IDO) vendor SDK (com.solmeza.multi), which no registry serves and whose band
// can't be had: the band's basic information (battery percent, firmware
// version) as the SDK stores it after the band reports it.
package com.solmeza.multi.nativedatabase;

public class BasicInfos implements java.io.Serializable {
    private int energe;
    private int firmwareVersion;

    public BasicInfos() {
    }

    public BasicInfos(int energe, int firmwareVersion) {
        this.energe = energe;
        this.firmwareVersion = firmwareVersion;
    }

    public int getEnerge() {
        return energe;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }
}
