// Stand-in for the smart band (IDO) vendor SDK (com.solmeza.multi), which no registry serves and whose band
// can't be had: the band's anti-lost setting (mode 0 = off).
package com.solmeza.multi.nativedatabase;

public class AntilostInfos {
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
