package app.devicedata2

/**
 * Posted when a new profile is completed and the device category opens; the unit page closes. Carries nothing.
 */
class BodyFatRecord2
