package app.devicedata2

/**
 * Posted to close the measuring pages. Carries nothing.
 */
class HeightRecordBundle
