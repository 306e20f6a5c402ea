/*
 * Holds one user's account, shop, locale, device and session details as a single immutable value,
 * with every field a nullable string.
 */
package com.quadenor.tdf_user_info_plugin.bean

/**
 * As a data class, its equals, hashCode and copy take in all thirty-six properties. Flag-like
 * fields such as isSuperUser and isExpire are typed as strings, so reading them needs parsing and
 * a null check.
 */
data class TDFUser(
    val entityId: String?,
    val userId: String?,
    val entityType: String?,
    val industry: String?,
    val deviceId: String?,
    val memberId: String?,
    val bizType: String?,
    val businessType: String?,
    val isSuperUser: String?,
    val shopName: String?,
    val accountType: String?,
    val token: String?,
    val shopLogo: String?,
    val packageName: String?,
    val countryId: String?,
    val brandEntityId: String?,
    val countryCode: String?,
    val currencySymbol: String?,
    val currency: String?,
    val userName: String?,
    val appType: String?,
    val shopCode: String?,
    val avatarUrl: String?,
    val roleName: String?,
    val platForm: String?,
    val versionServiceAppCode: String?,
    val languageCode: String?,
    val isExpire: String?,
    val sessionKey: String?,
    val memberExtendCountryCode: String?,
    val memberExtendPhone: String?,
    val isBindAli: String?,
    val mobile: String?,
    val jSessionId: String?,
    val apkChannelName: String?,
    val memberSessionId: String?
)
