/*
 * Four choices: show nothing, weight only, circumference only, or weight and circumference
 * together.
 */
package com.cynorel.movinglife.ui.home.model;

public enum HomeDisplayMode {
    NOTHING,
    WEIGHT,
    CIRCUMFERENCE,
    WEIGHT_CIRCUMFERENCE,
}
