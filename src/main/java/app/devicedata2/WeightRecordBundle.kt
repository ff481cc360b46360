package app.devicedata2

/**
 * Posted after the feedback replies were read; the red dots are re-evaluated. Carries nothing.
 */
class WeightRecordBundle
