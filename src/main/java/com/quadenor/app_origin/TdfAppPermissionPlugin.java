/*
 * Answers permission and notification requests on a channel ending in "permission_plugin" by
 * calling the static ITDFAppPermission. The three getters reply with its Boolean, or with false
 * when anything throws. The settings action and the two setters reply true on success, or send an
 * error carrying the exception text.
 */
package com.quadenor.app_origin;

import com.quadenor.app_origin.protocol.ITDFAppPermission;
import com.melbera.tdf_channel.common.TDFBasePlugin;
import com.melbera.tdf_channel.event.TDFEvent;

/**
 * TDF-APP-ORIGIN：应用权限.
 */
public class TdfAppPermissionPlugin extends TDFBasePlugin {

    @Override
    public String getChannelNameSuffix() {
        // Only the suffix is given here; the rest of the channel name comes from the base class.
        return "permission_plugin";
    }

    /**
     * Static and shared; if it is unset, the resulting NullPointerException lands in each
     * handler's catch, so getters answer false and the action and setters send an error.
     */
    public static ITDFAppPermission itdfAppPermission;

    /**
     * 获取通知权限状态.
     */
    private void notificationCheck(TDFEvent msg) {
        try {
            Boolean notificationCheck = itdfAppPermission.notificationCheck();
            msg.callback.success(notificationCheck);
        } catch (Exception e) {
            msg.callback.success(false);
            e.printStackTrace();
        }
    }

    /**
     * 获取特殊推送状态.
     */
    private void specialPush(TDFEvent msg) {
        try {
            Boolean specialPush = itdfAppPermission.specialPush();
            msg.callback.success(specialPush);
        } catch (Exception e) {
            msg.callback.success(false);
            e.printStackTrace();
        }
    }

    /**
     * 去系统通知设置.
     */
    public void goNotificationSettings(TDFEvent msg) {
        // Replies true once the settings are opened, and a failure otherwise.
        try {
            itdfAppPermission.goNotificationSettings();
            msg.callback.success(true);
        } catch (Exception e) {
            msg.callback.error(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 是否接收通知.
     */
    public void receiveNotification(TDFEvent msg) {
        try {
            Boolean receiveNotification = itdfAppPermission.receiveNotification();
            msg.callback.success(receiveNotification);
        } catch (Exception e) {
            msg.callback.success(false);
            e.printStackTrace();
        }
    }

    /**
     * 设置接收通知.
     */
    public void setReceiveNotification(TDFEvent msg) {
        try {
            // Arguments must be a Boolean; on failure the reply is a failure, unlike the getters,
            // which answer false.
            itdfAppPermission.setReceiveNotification((Boolean)msg.arguments);
            msg.callback.success(true);
        } catch (Exception e) {
            msg.callback.error(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 设置特殊推送.
     */
    public void setSpecialPush(TDFEvent msg) {
        try {
            // Same contract as setReceiveNotification: the arguments must be a Boolean, and any
            // failure becomes an error reply.
            itdfAppPermission.setSpecialPush((Boolean)msg.arguments);
            msg.callback.success(true);
        } catch (Exception e) {
            msg.callback.error(e.toString());
            e.printStackTrace();
        }
    }
}
