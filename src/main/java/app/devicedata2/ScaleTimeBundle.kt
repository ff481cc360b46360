package app.devicedata2

/**
 * Posted when a bind is to be retried; the bind page restarts its search. Carries nothing.
 */
class ScaleTimeBundle
