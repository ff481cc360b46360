package app.devicedata2

/**
 * Posted after a member is added and its data downloaded. Carries nothing.
 */
class ScaleModelBase
