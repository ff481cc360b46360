package com.ss.bluetooth.sscore.blestate;

/**
 * The shared state a fresh SDK starts with: no device, no user, no operations.
 */
public class DefaultCoreContext extends BaseCoreContext {
}
