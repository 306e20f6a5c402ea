/*
 * Declares the push-setting operations an app supplies: Boolean queries, two setters and one
 * action that opens the system settings.
 */
package com.quadenor.app_origin.protocol

interface ITDFAppOriginPermission {
    // 推送开关
    fun notificationCheck(): Boolean
    // 特殊推送
    fun specialPush(): Boolean
    // 前往系统设置，打开推送开关
    fun goNotificationSettings()
    // 是否接收推送
    fun receiveNotification(): Boolean
    // 设置是否接收推送
    fun setReceiveNotification(receive: Boolean)
    // 设置是否需要特殊推送
    fun setSpecialPush(special: Boolean)
}
