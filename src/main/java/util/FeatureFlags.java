/*
 * Feature switch that currently reports nothing disabled.
 */
package util;

public abstract class FeatureFlags {
    public static boolean isDisabled() {
        return false;
    }
}
