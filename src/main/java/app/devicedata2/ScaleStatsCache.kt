package app.devicedata2

/**
 * Posted after the selected user changes. Carries nothing.
 */
class ScaleStatsCache
