package com.drarebex.device.setting.cfg;

/**
 * Pregnancy mode of a device: the scale weighs without sending current through the body. Stored per device as JSON under the class name.
 */
public class SDevicePregnantModeCfg {

  private boolean enable;

  public boolean isEnable() {
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  @Override
  public String toString() {
    return "SDevicePregnantModeCfg{" +
        "enable=" + enable +
        '}';
  }
}
