/*
 * Pairs a device MAC with a connect or disconnect intent, which BaseCoreContext stores as its
 * connection strategy.
 */
package com.ss.bluetooth.sscore.blestate;

import java.util.Objects;

public class BleOption {
    String mac;
    Option option;

    public BleOption(String mac, Option option) {
        this.mac = mac;
        this.option = option;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BleOption bleOption = (BleOption) o;
        return Objects.equals(mac, bleOption.mac) && option == bleOption.option;
    }

    public String getMac() {
        return mac;
    }

    public Option getOption() {
        return option;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mac, option);
    }

    @Override
    public String toString() {
        return "BleOption{" +
                "mac='" + mac + '\'' +
                ", option=" + option +
                '}';
    }

    public enum Option {doConnect, doDisconnect}

}
