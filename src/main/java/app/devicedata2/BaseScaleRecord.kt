package app.devicedata2

/**
 * Asks the home page to show its home tab. Carries nothing.
 */
class BaseScaleRecord
