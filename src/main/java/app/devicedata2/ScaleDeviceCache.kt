package app.devicedata2

/**
 * Posted after a profile is updated; the Me tab, the family grid and the tape dashboard reload the user. Carries nothing.
 */
class ScaleDeviceCache
