/*
 * The example's Application wires host-side implementations into the plugins' static hooks, then
 * starts the router and event manager. onCreate hands every hook over before TDFRouterManager.init
 * receives the plugin list. User serves a fixed user record and treats codes that start with
 * "lock" as locked. Notifications holds two notification flags. Permissions grants every request
 * and forwards its notification calls to that same Notifications object, so both permission
 * interfaces read and write one shared state.
 */
package com.quadenor.example;

import android.app.Application;
import android.content.pm.PackageManager;

import com.melbera.tdf_channel.common.TDFBasePlugin;
import com.quadenor.app_origin.TdfAppOriginPermissionPlugin;
import com.quadenor.app_origin.TdfAppOriginPlugin;
import com.quadenor.app_origin.TdfAppPermissionPlugin;
import com.quadenor.app_origin.protocol.ITDFAppOriginPermission;
import com.quadenor.app_origin.protocol.ITDFAppPermission;
import com.quadenor.app_origin.protocol.PermissCallback;
import com.quadenor.flutter_event.manager.TDFRouterEventManager;
import com.quadenor.flutter_router.manager.TDFRouterManager;
import com.quadenor.tdf_common_plugin.TdfCommonPlugin;
import com.quadenor.tdf_language.TdfLanguagePlugin;
import com.quadenor.tdf_user_info_plugin.TdfUserInfoPlugin;
import com.quadenor.tdf_user_info_plugin.bean.TDFUser;
import com.quadenor.tdf_user_info_plugin.protocol.ITDFUser;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app that embeds the plugins: hands in its own implementations and starts the Flutter host. */
public class ExampleApp extends Application {
    /**
     * Prints to standard output; the host callbacks below and StartExample, which imports it
     * statically, report everything through it.
     */
    static void log(String line) {
        System.out.println(line);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Bugly's reports go to this machine, where nothing listens.
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        TdfUserInfoPlugin.setITdfUser(new User());
        // The background hook returns the same fixed URL on every call.
        TdfCommonPlugin.setITdfBackground(() -> "https://cdn.example/backgrounds/3.png");
        Notifications notifications = new Notifications();
        // Permissions shares this Notifications instance, so a flag set through either interface
        // is read back by both.
        Permissions permissions = new Permissions(notifications);
        TdfAppOriginPermissionPlugin.setItdfAppPermission(notifications);
        // One Permissions object serves both plugins' static fields.
        TdfAppPermissionPlugin.itdfAppPermission = permissions;
        TdfAppOriginPlugin.itdfAppPermission = permissions;
        // Arrays.asList gives a fixed-size list, so nothing can be added to or removed from it
        // later.
        List<TDFBasePlugin> plugins = Arrays.asList(new TdfCommonPlugin(), new TdfLanguagePlugin(), new TdfUserInfoPlugin(), new TdfAppOriginPermissionPlugin());
        // The native-page opener only logs the request, so no activity is started here.
        TDFRouterManager.init(this, (activity, url, params, requestCode, arguments) ->
                log("   host opens native page " + url + " " + params + " for request " + requestCode), plugins);
        TDFRouterEventManager.init((path, arguments) -> log("   host gets Flutter event " + path + " " + arguments));
    }

    /** The signed-in user and the module permissions the host keeps. */
    static class User implements ITDFUser {
        /**
         * There is one slot per TDFUser constructor argument, in order. Only slots 0, 1 and 19 are
         * filled, and the rest stay null.
         */
        private final String[] fields = new String[36];

        User() {
            fields[0] = "shop-1001";
            fields[1] = "user-7";
            fields[19] = "Example Cafe";
        }

        @Override
        public TDFUser getTDFUser() {
            String[] f = fields;
            // Each call builds a fresh TDFUser from the array's current contents, passing slot i
            // as argument i+1.
            return new TDFUser(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14], f[15], f[16], f[17],
                    f[18], f[19], f[20], f[21], f[22], f[23], f[24], f[25], f[26], f[27], f[28], f[29], f[30], f[31], f[32], f[33], f[34], f[35]);
        }

        @Override
        public void updateUser(String key, Object value) {
            log("   host updates user " + key + " = " + value);
        }

        @Override
        public void logout() {
            log("   host logs out");
        }

        @Override
        public boolean moduleAuthLock(String moduleCode) {
            // A module is locked when its code has the "lock" prefix, so "lockReports" gives true
            // and "reports" gives false.
            return moduleCode.startsWith("lock");
        }

        @Override
        public String getModulePermissionForActionCode(String actionCode) {
            // Returns the strings "0" for locked and "1" for open, not booleans, so "lockPay"
            // gives "0" and "pay" gives "1".
            return actionCode.startsWith("lock") ? "0" : "1";
        }

        @Override
        public List<Boolean> getModulePermissionsForOpen(List<String> actionCodes) {
            // The result has one entry per code, in input order, and an empty input gives an empty
            // list.
            List<Boolean> open = new ArrayList<>();
            for (String code : actionCodes) {
                open.add(!code.startsWith("lock"));
            }
            return open;
        }

        @Override
        public List<Boolean> getModulePermissionsForLock(List<String> actionCodes) {
            // Each entry is the negation of the matching entry from getModulePermissionsForOpen.
            List<Boolean> lock = new ArrayList<>();
            for (String code : actionCodes) {
                lock.add(code.startsWith("lock"));
            }
            return lock;
        }
    }

    /** The host's notification settings. */
    static class Notifications implements ITDFAppOriginPermission {
        /**
         * Receiving starts on and special push starts off.
         */
        boolean receive = true;
        boolean special;

        @Override
        public boolean notificationCheck() {
            // Reports true no matter what receive holds.
            return true;
        }

        @Override
        public boolean specialPush() {
            return special;
        }

        @Override
        public void goNotificationSettings() {
            log("   host opens the notification settings");
        }

        @Override
        public boolean receiveNotification() {
            return receive;
        }

        @Override
        public void setReceiveNotification(boolean b) {
            receive = b;
        }

        @Override
        public void setSpecialPush(boolean b) {
            special = b;
        }
    }

    /** The host's Android permissions, and the same notification settings. */
    class Permissions implements ITDFAppPermission {
        /**
         * This is the same object that ExampleApp passes to TdfAppOriginPermissionPlugin.
         */
        private final Notifications notifications;

        Permissions(Notifications notifications) {
            this.notifications = notifications;
        }

        @Override
        public void setPermission(String[] permissions, PermissCallback callback) {
            log("   host asks for " + Arrays.toString(permissions));
            // The callback gets true at once, on the caller's thread, before this method returns,
            // without any dialog.
            callback.callback(true);
        }

        @Override
        public Boolean getPermission(String permission) {
            // Calls the enclosing Application's checkSelfPermission, which is why Permissions is
            // an inner class. Only PERMISSION_GRANTED counts as true.
            return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public void openPermissionSetting() {
            log("   host opens the permission settings");
        }

        @Override
        public Boolean notificationCheck() {
            return notifications.notificationCheck();
        }

        @Override
        public void goNotificationSettings() {
            notifications.goNotificationSettings();
        }

        @Override
        public void setReceiveNotification(Boolean receive) {
            // Writes the field that Notifications.setReceiveNotification sets, so both plugins see
            // the change.
            notifications.receive = receive;
        }

        @Override
        public Boolean receiveNotification() {
            return notifications.receive;
        }

        @Override
        public void setSpecialPush(Boolean special) {
            // Writes the flag that Notifications.specialPush returns.
            notifications.special = special;
        }

        @Override
        public Boolean specialPush() {
            return notifications.special;
        }
    }
}
