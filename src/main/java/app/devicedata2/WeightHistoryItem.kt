package app.devicedata2

/**
 * Posted after a goal changes; the history charts reload. Carries nothing.
 */
class WeightHistoryItem
