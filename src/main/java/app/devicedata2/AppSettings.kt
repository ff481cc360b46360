package app.devicedata2

/**
 * Posted when a user is updated; the family page rebuilds its grid. Carries nothing.
 */
class AppSettings
