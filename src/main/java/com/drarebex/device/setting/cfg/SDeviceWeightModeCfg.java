package com.drarebex.device.setting.cfg;

/**
 * Weight-only mode of a device: the scale measures weight without body composition. Stored per device as JSON under the class name.
 */
public class SDeviceWeightModeCfg {

  private boolean enable;

  public boolean isEnable() {
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  @Override
  public String toString() {
    return "SDeviceWeightModeCfg{" +
        "enable=" + enable +
        '}';
  }
}
