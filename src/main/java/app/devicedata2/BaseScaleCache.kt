package app.devicedata2

/**
 * Posted after a scale is deleted; the dashboards reload. Carries nothing.
 */
class BaseScaleCache
