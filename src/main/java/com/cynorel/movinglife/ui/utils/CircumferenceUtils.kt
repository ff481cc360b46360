/*
 * Converts the current account user into the circumference module's user model and registers it
 * with CircumferenceManager. syncUserInfo does nothing when the user's name is empty. Otherwise
 * toCircumferenceUser copies the profile fields, derives age and birthday seconds through
 * UserHelper, fills in a default weight, and takes the primary-user creation time and id from the
 * user cache.
 */
package com.cynorel.movinglife.ui.utils

import android.text.TextUtils
import app.user2.UserManager
import app.circumference.CircumferenceManager
import com.drarebex.circumference.model.SCircumferenceUser
import com.drarebex.user.db.model.SUserInfo

object CircumferenceUtils {
    // 将当前用户信息同步到围度模块
      fun syncUserInfo() {
          val userInfo = UserManager.getInstance().networkApi.currentUser
          if (!TextUtils.isEmpty(userInfo.name)) {
              val circumferenceUser = CircumferenceManager.getInstance()
              circumferenceUser.setUser(toCircumferenceUser(userInfo))
          }
    }

    fun toCircumferenceUser(userInfo: SUserInfo): SCircumferenceUser {
        return SCircumferenceUser().also { user ->
            user.name = userInfo.name
            // activity must not be null here, or the !! throws.
            user.setActivity(userInfo.activity!!)
            user.age = UserHelper.getAge(userInfo.birthday)
            user.birthday = UserHelper.parseBirthdaySeconds(userInfo.birthday)
            user.height = userInfo.height.toFloat()
            user.isAloneLogin = userInfo.aloneLogin
            // Only sex value 1 counts as male; any other value is treated as female here and in
            // the weight default.
            user.isMale = userInfo.sex == 1
            user.isPrimaryUser = userInfo.primaryUser
            user.token = userInfo.token
            user.userId = userInfo.userId
            val weight = userInfo.weight
            // A missing weight becomes 65 for sex 1 and 55 otherwise.
            if (weight == null) {
                // 默认  男 65 女 55
                user.weight = if (userInfo.sex == 1) 65f else 55f
            } else {
                user.weight = weight.toFloat()
            }
            // The primary-user fields come from the cached current user, not from userInfo.
            val userCache = UserManager.getInstance().userCacheHelper.getCurrentUser()
            user.setPrimaryUserCreateTime(userCache.getCreateTime())
            user.primaryUserId = userCache.userId
        }
    }
}
