package app.devicedata2

/**
 * Posted when the Wi-Fi setup has succeeded; the setup pages close. Carries nothing.
 */
class ScaleAlarmBundle
