package app.devicedata2

/**
 * Posted after a plan is saved; the plan editing pages close. Carries nothing.
 */
class BodyMetricsBundle
