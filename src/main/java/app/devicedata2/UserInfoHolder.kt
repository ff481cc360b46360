package app.devicedata2

import com.drarebex.user.db.model.SUserInfo

/**
 * Posted after a member is deleted; wraps that member's SUserInfo.
 */
class UserInfoHolder(val userInfo: SUserInfo)
