/*
 * Wraps a single gravidMode flag, false until set, with a getter, a setter and a toString that
 * shows it.
 */
package com.drarebex.device.setting.cfg;

public class SGravidModeCfg {

  private boolean gravidMode;

  public boolean isGravidMode() {
    return gravidMode;
  }

  public void setGravidMode(boolean gravidMode) {
    this.gravidMode = gravidMode;
  }

  @Override
  public String toString() {
    return "SGravidModeCfg{" +
        "gravidMode=" + gravidMode +
        '}';
  }
}
