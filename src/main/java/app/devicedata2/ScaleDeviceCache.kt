package app.devicedata2

/**
 * Posted after a profile is updated. Carries nothing.
 */
class ScaleDeviceCache
