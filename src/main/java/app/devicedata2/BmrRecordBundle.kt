package app.devicedata2

/**
 * Posted when the unclaimed weighings may have changed; the reminder banners refresh. Carries nothing.
 */
class BmrRecordBundle
