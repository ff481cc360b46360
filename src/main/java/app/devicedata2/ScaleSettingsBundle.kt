package app.devicedata2

/**
 * Posted after the unit settings change; subscribers reformat their values. Carries nothing.
 */
class ScaleSettingsBundle
