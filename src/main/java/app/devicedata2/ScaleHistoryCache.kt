package app.devicedata2

/**
 * Posted when a device bind ends; the device pages close and the home tabs reload. Carries nothing.
 */
class ScaleHistoryCache
