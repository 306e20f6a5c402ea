/*
 * Exposes the current user on the userInfo_plugin channel by delegating to the static iTdfUser,
 * which the host must set first. getUserInfo flattens the user into a string-keyed map, and
 * updateUserInfo pushes key-value pairs back. logout forwards to iTdfUser, and the permission
 * handlers look up module codes. While iTdfUser is unset, most calls still answer success with
 * null or empty results. The list lookups called without codes are the exception, since they
 * report error.
 */
package com.quadenor.tdf_user_info_plugin

import com.quadenor.tdf_user_info_plugin.protocol.ITDFUser
import com.melbera.tdf_channel.common.TDFBasePlugin
import com.melbera.tdf_channel.event.TDFEvent

class TdfUserInfoPlugin: TDFBasePlugin() {

    companion object {
        @JvmStatic
        var iTdfUser: ITDFUser ?= null
    }

    override fun getChannelNameSuffix(): String {
        return "userInfo_plugin"
    }

    fun getUserInfo(event: TDFEvent) {
        // Every key is written even when iTdfUser or its user is null. The caller therefore always
        // receives the full key set, with null values in that case.
        val map = HashMap<String, Any?>()
        val user = iTdfUser?.getTDFUser()
        map["entity_id"] = user?.entityId
        map["user_id"] = user?.userId
        map["entity_type"] = user?.entityType
        map["industry"] = user?.industry
        map["device_id"] = user?.deviceId
        // memberId is sent under both memberId and member_id, so readers using either spelling get
        // the same value.
        map["memberId"] = user?.memberId
        map["member_id"] = user?.memberId
        map["bizType"] = user?.bizType
        map["businessType"] = user?.businessType
        map["isSuperUser"] = user?.isSuperUser
        map["shop_name"] = user?.shopName
        map["account_type"] = user?.accountType
        map["token"] = user?.token
        map["shop_logo"] = user?.shopLogo
        map["package"] = user?.packageName
        map["countryId"] = user?.countryId
        map["brandEntityId"] = user?.brandEntityId
        map["countryCode"] = user?.countryCode
        map["currencySymbol"] = user?.currencySymbol
        map["currency"] = user?.currency
        map["userName"] = user?.userName
        map["app_type"] = user?.appType
        map["shopCode"] = user?.shopCode
        map["avatarUrl"] = user?.avatarUrl
        map["roleName"] = user?.roleName
        map["platForm"] = user?.platForm
        map["versionServiceAppCode"] = user?.versionServiceAppCode
        map["languageCode"] = user?.languageCode
        map["isExpire"] = user?.isExpire
        map["memberExtendPhone"] = user?.memberExtendPhone
        map["isBindAli"] = user?.isBindAli
        map["sessionKey"] = user?.sessionKey
        map["mobile"] = user?.mobile
        map["jSessionId"] = user?.jSessionId
        map["memberSessionId"] = user?.memberSessionId
        map["apkChannelName"] = user?.apkChannelName
        map["memberExtendCountryCode"] = user?.memberExtendCountryCode
        event.callback.success(map)
    }

    /**
     * event is nullable so native code can log out without a channel call. Success is sent only
     * when an event exists, and it is sent even when no iTdfUser is set.
     */
    fun logout(event: TDFEvent?) {
        iTdfUser?.logout()
        event?.callback?.success(true)
    }

    fun updateUserInfo(event: TDFEvent) {
        // This is an unchecked cast: an argument that is not a map throws here, before any update
        // and outside the per-key catch.
        var map = event.arguments as Map<String, Any>
        map.keys.forEach { key ->
            runCatching {
                // Keys with null values are skipped rather than forwarded.
                map[key]?.let { value ->
                    iTdfUser?.updateUser(key, value)
                }
            }.onFailure {e ->
                println("updateUserInfo error: ${e.message}")
            }
        }

        // Success is reported regardless of per-key failures or a missing iTdfUser.
        event.callback.success(true)
    }

    fun getModulePermission(event: TDFEvent) {
        // A missing code answers true without asking iTdfUser; a present code with no iTdfUser
        // yields null.
        val code = (event.arguments as Map<String?, String?>)["code"]
        if (code != null) {
            event.callback.success(iTdfUser?.moduleAuthLock(code))
        } else {
            event.callback.success(true)
        }
    }

    fun getModulePermissionForId(event: TDFEvent) {
        // A missing code answers an empty string. Otherwise the reply is the result of
        // getModulePermissionForActionCode, which is null when iTdfUser is unset.
        val code = (event.arguments as Map<String?, String?>)["code"]
        if (code != null) {
            event.callback.success(iTdfUser?.getModulePermissionForActionCode(code))
        } else {
            event.callback.success("")
        }
    }

    fun getModulePermissionsForLock(event: TDFEvent) {
        // Unlike the single-code lookups, a missing codes list is reported through error(false).
        val codes = (event.arguments as Map<String?, List<String>?>)["codes"]
        if (codes != null) {
            event.callback.success(iTdfUser?.getModulePermissionsForLock(codes))
        } else {
            event.callback.error(false)
        }
    }

    fun getModulePermissionsForOpen(event: TDFEvent) {
        // This is handled the same way as getModulePermissionsForLock, but it calls
        // getModulePermissionsForOpen.
        val codes = (event.arguments as Map<String?, List<String>?>)["codes"]
        if (codes != null) {
            event.callback.success(iTdfUser?.getModulePermissionsForOpen(codes))
        } else {
            event.callback.error(false)
        }
    }






}
