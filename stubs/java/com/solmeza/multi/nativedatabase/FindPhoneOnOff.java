// Stand-in for the smart band (IDO) vendor SDK (com.solmeza.multi), which no registry serves and whose band
// can't be had: whether the band may ring the phone.
package com.solmeza.multi.nativedatabase;

public class FindPhoneOnOff {
    private boolean onOff;

    public boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }
}
