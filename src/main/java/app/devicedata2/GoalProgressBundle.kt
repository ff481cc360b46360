package app.devicedata2

/**
 * Posted when the weight records change; history screens reload. Carries nothing.
 */
class GoalProgressBundle
