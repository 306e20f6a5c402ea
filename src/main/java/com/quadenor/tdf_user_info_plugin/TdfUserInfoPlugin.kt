package com.quadenor.tdf_user_info_plugin

import com.quadenor.tdf_user_info_plugin.protocol.ITDFUser
import com.melbera.tdf_channel.common.TDFBasePlugin
import com.melbera.tdf_channel.event.TDFEvent

/**
 * Reads the user from the host-registered iTdfUser. The host must set it before calls, or every
 * field comes back null.
 */
class TdfUserInfoPlugin: TDFBasePlugin() {

    companion object {
        @JvmStatic
        var iTdfUser: ITDFUser ?= null
    }

    override fun getChannelNameSuffix(): String {
        return "userInfo_plugin"
    }

    fun getUserInfo(event: TDFEvent) {
        // Even with no iTdfUser or no user, every key is still sent with a null value, so callers
        // always see the same key set.
        val map = HashMap<String, Any?>()
        val user = iTdfUser?.getTDFUser()
        map["entity_id"] = user?.getEntityId()
        map["user_id"] = user?.getUserId()
        map["entity_type"] = user?.getEntityType()
        map["industry"] = user?.getIndustry()
        map["device_id"] = user?.getDeviceId()
        // memberId is sent under both the camelCase and snake_case keys, with the same value.
        map["memberId"] = user?.getMemberId()
        map["member_id"] = user?.getMemberId()
        map["bizType"] = user?.getBizType()
        map["businessType"] = user?.getBusinessType()
        map["isSuperUser"] = user?.isSuperUser()
        map["shop_name"] = user?.getShopName()
        map["account_type"] = user?.getAccountType()
        map["token"] = user?.getToken()
        map["shop_logo"] = user?.getShopLogo()
        map["package"] = user?.getPackageName()
        map["countryId"] = user?.getCountryId()
        map["brandEntityId"] = user?.getBrandEntityId()
        map["countryCode"] = user?.getCountryCode()
        map["currencySymbol"] = user?.getCurrencySymbol()
        map["currency"] = user?.getCurrency()
        map["userName"] = user?.getUserName()
        map["app_type"] = user?.getAppType()
        map["shopCode"] = user?.getShopCode()
        map["avatarUrl"] = user?.getAvatarUrl()
        map["roleName"] = user?.getRoleName()
        map["platForm"] = user?.getPlatForm()
        map["versionServiceAppCode"] = user?.getVersionServiceAppCode()
        map["languageCode"] = user?.getLanguageCode()
        map["isExpire"] = user?.isExpire()
        map["memberExtendPhone"] = user?.getMemberExtendPhone()
        map["isBindAli"] = user?.isBindAli()
        map["sessionKey"] = user?.getSessionKey()
        map["mobile"] = user?.getMobile()
        map["jSessionId"] = user?.getJSessionId()
        map["memberSessionId"] = user?.getMemberSessionId()
        map["apkChannelName"] = user?.getApkChannelName()
        map["memberExtendCountryCode"] = user?.getMemberExtendCountryCode()
        event.callback.success(map)
    }

    /**
     * Nullable so native code can log out without a channel event; success is only sent when an
     * event is given.
     */
    fun logout(event: TDFEvent?) {
        iTdfUser?.logout()
        event?.callback?.success(true)
    }

    fun updateUserInfo(event: TDFEvent) {
        // Null values are skipped. A failure on one key is logged and does not stop the others,
        // and success is reported regardless.
        var map = event.arguments as Map<String, Any>
        map.keys.forEach { key ->
            runCatching {
                map[key]?.let { value ->
                    iTdfUser?.updateUser(key, value)
                }
            }.onFailure {e ->
                println("updateUserInfo error: ${e.message}")
            }
        }

        event.callback.success(true)
    }

    fun getModulePermission(event: TDFEvent) {
        val code = (event.arguments as Map<String?, String?>)["code"]
        // A missing code is treated as permitted and answers true.
        if (code != null) {
            event.callback.success(iTdfUser?.moduleAuthLock(code))
        } else {
            event.callback.success(true)
        }
    }

    fun getModulePermissionForId(event: TDFEvent) {
        val code = (event.arguments as Map<String?, String?>)["code"]
        if (code != null) {
            event.callback.success(iTdfUser?.getModulePermissionForActionCode(code))
        } else {
            // A missing code answers an empty string.
            event.callback.success("")
        }
    }

    fun getModulePermissionsForLock(event: TDFEvent) {
        val codes = (event.arguments as Map<String?, List<String>?>)["codes"]
        if (codes != null) {
            event.callback.success(iTdfUser?.getModulePermissionsForLock(codes))
        } else {
            // A missing codes list is reported as an error carrying false.
            event.callback.error(false)
        }
    }

    fun getModulePermissionsForOpen(event: TDFEvent) {
        val codes = (event.arguments as Map<String?, List<String>?>)["codes"]
        if (codes != null) {
            event.callback.success(iTdfUser?.getModulePermissionsForOpen(codes))
        } else {
            event.callback.error(false)
        }
    }






}
