package app.devicedata2

/**
 * Posted when an unusual weighing is claimed or discarded; the measuring pages close. Carries nothing.
 */
class ScaleUnitBundle
