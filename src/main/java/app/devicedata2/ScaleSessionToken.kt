package app.devicedata2

/**
 * Posted by the home page after a system broadcast has refreshed the device status. Carries nothing.
 */
class ScaleSessionToken
