package app.devicedata2

/**
 * Posted when the target weight changes; the dashboard scale view redraws. Carries nothing.
 */
class TargetWeightBundle
