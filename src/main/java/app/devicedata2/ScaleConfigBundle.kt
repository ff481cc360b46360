package app.devicedata2

/**
 * Posted after a baby weighing is saved; the measuring pages close. Carries nothing.
 */
class ScaleConfigBundle
