package app.devicedata2

/**
 * Carries a time in milliseconds; the history screens jump to its day.
 */
class TimestampHolder {
    var timestamp: Long = 0
}
