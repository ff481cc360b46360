package com.zenretor.bhbodycompositionbia270;

/**
 * The body composition library's build constants class; the app only creates it
 * (WeightReportSupBIAFragment) and reads none of them.
 */
public final class BuildConfig {
}
