package app.devicedata2

/**
 * Posted when the history tab switches between scale and tape. Carries nothing.
 */
class ScaleCommandBundle
