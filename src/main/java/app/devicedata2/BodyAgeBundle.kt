package app.devicedata2

/**
 * Posted after a login or registration; the login pages close. Carries nothing.
 */
class BodyAgeBundle
