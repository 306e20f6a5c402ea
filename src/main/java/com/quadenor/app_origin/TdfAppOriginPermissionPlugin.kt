/*
 * Answers permission and push-setting calls on a channel named with the suffix permission_plugin
 * by forwarding each call to the ITDFAppOriginPermission implementation held in the companion.
 * That implementation must be assigned before any call arrives. Queries reply with the
 * implementation's Boolean, or with false if the call throws, including when no implementation is
 * set. Actions and setters reply true on success and an error string on any exception.
 */
package com.quadenor.app_origin

import com.quadenor.app_origin.protocol.ITDFAppOriginPermission
import com.melbera.tdf_channel.common.TDFBasePlugin
import com.melbera.tdf_channel.event.TDFEvent

class TdfAppOriginPermissionPlugin : TDFBasePlugin() {

    companion object {

        /**
         * Shared by every plugin instance and set from outside. It stays null until assigned, and
         * while it is null every handler falls into its catch branch.
         */
        @JvmStatic
        var itdfAppPermission: ITDFAppOriginPermission? = null
    }

    private fun notificationCheck(event: TDFEvent) {
        try {
            event.callback.success(itdfAppPermission!!.notificationCheck())
        } catch (e: Exception) {
            event.callback.success(false)
            e.printStackTrace()
        }
    }

    private fun specialPush(event: TDFEvent) {
        try {
            event.callback.success(itdfAppPermission!!.specialPush())
        } catch (e: Exception) {
            event.callback.success(false)
            e.printStackTrace()
        }
    }

    fun goNotificationSettings(event: TDFEvent?) {
        try {
            // With no implementation the reply is a failure, as for the setters.
            itdfAppPermission!!.goNotificationSettings()
            // The ?. calls accept a null event, in which case the settings are opened but no reply
            // is sent.
            event?.callback?.success(true)
        } catch (e: Exception) {
            event?.callback?.error(e.toString())
            e.printStackTrace()
        }
    }

    fun receiveNotification(event: TDFEvent) {
        try {
            event.callback.success(itdfAppPermission!!.receiveNotification())
        } catch (e: Exception) {
            event.callback.success(false)
            e.printStackTrace()
        }
    }

    fun setReceiveNotification(event: TDFEvent) {
        try {
            // The arguments must be a Boolean; on failure the reply is a failure and a stack
            // trace is printed.
            itdfAppPermission!!.setReceiveNotification(event.arguments as Boolean)
            event.callback.success(true)
        } catch (e: Exception) {
            event.callback.error(e.toString())
            e.printStackTrace()
        }
    }

    fun setSpecialPush(event: TDFEvent) {
        try {
            // Follows the same contract as setReceiveNotification: a non-Boolean argument ends in
            // an error reply.
            itdfAppPermission!!.setSpecialPush(event.arguments as Boolean)
            event.callback.success(true)
        } catch (e: Exception) {
            event.callback.error(e.toString())
            e.printStackTrace()
        }
    }

    override fun getChannelNameSuffix(): String {
        return "permission_plugin"
    }


}
