/*
 * Holds three independent on/off switches for widget, weight and pregnant modes. Each starts false
 * and has a plain getter and setter, and toString lists all three.
 */
package com.drarebex.device.setting.cfg;

public class SDeviceFuncCfg {

  private boolean widgetMode;

  private boolean weightMode;

  private boolean pregnantMode;

  public boolean isPregnantMode() {
    return pregnantMode;
  }

  public boolean isWeightMode() {
    return weightMode;
  }

  public boolean isWidgetMode() {
    return widgetMode;
  }

  public void setPregnantMode(boolean pregnantMode) {
    this.pregnantMode = pregnantMode;
  }

  public void setWeightMode(boolean weightMode) {
    this.weightMode = weightMode;
  }

  public void setWidgetMode(boolean widgetMode) {
    this.widgetMode = widgetMode;
  }

  @Override
  public String toString() {
    return "SDeviceFuncCfg{" +
        "widgetMode=" + widgetMode +
        ", weightMode=" + weightMode +
        ", pregnantMode=" + pregnantMode +
        '}';
  }
}
