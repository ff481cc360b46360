package app.devicedata2

/**
 * Posted when the circumference records change; circumference screens reload. Carries nothing.
 */
class ScaleEventBundle
