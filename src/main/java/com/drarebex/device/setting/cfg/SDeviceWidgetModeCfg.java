package com.drarebex.device.setting.cfg;

/**
 * Widget mode of a device: the scale shows its widget screen (on unless set). Stored per device as JSON under the class name.
 */
public class SDeviceWidgetModeCfg {

  private boolean enable;

  public boolean isEnable() {
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  @Override
  public String toString() {
    return "SDeviceWidgetModeCfg{" +
        "enable=" + enable +
        '}';
  }
}
