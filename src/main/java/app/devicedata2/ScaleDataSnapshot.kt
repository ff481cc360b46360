package app.devicedata2

/**
 * Posted on logout or password change; the home and settings pages close. Carries nothing.
 */
class ScaleDataSnapshot
