package app.devicedata2

/**
 * Posted when the pregnancy mode changes; the dashboard scale view redraws. Carries nothing.
 */
class GravidModeHolder
