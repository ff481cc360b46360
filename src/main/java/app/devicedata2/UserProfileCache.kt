package app.devicedata2

/**
 * Posted after the language or theme changes; subscribers reread their texts and colours. Carries nothing.
 */
class UserProfileCache
