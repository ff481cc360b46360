package app.devicedata2

/**
 * Posted when the bind result page is left; the scale check restarts. Carries nothing.
 */
class ScaleErrorBundle
