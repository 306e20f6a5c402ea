/*
 * Exposes user-related values for records by reading NezhaConfig on each call, so later changes to
 * the config show up at once. toString prints three of the four values.
 */
package com.elnolin.android.apm.base.bean

import com.elnolin.android.apm.base.NezhaConfig

object UserInfo {
    const val KEY_USER_ID = "user_id"
    const val KEY_ENTITY_ID = "entity_id"
    const val KEY_MOBILE = "mobile"
    const val KEY_SHOP_CODE = "shop_code"

    fun getUserId(): String? {
        return NezhaConfig.deviceId
    }

    fun getEntityId(): String? {
        return NezhaConfig.channel
    }

    fun getMobile(): String? {
        return NezhaConfig.userId
    }

    fun getShopCode(): String? {
        return NezhaConfig.appVersion
    }

    override fun toString(): String {
        return "UserInfo:{userId=" + getUserId() + ",entityId=" + getEntityId() + ",mobile=" + getMobile() + "}"
    }
}
