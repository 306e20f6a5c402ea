/*
 * Reacts to connectivity-change broadcasts: once the device is connected, it reads a stored string
 * and, when that string is non-empty, shows it in a non-cancelable dialog and resets the store.
 * Broadcasts arriving within one second of the last handled one are dropped.
 */
package elnolin.share.service.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import config.ConfigKeys;
import config.ConfigStore;
import app.util.StringUtils;
import dialog.AlertDialogBuilder;
import netutil.NetworkUtils;

/**
 * 会报多次 记上一次时间
 * 过1S其他均丢弃
 *
 */

public class NetworkReceiver extends BroadcastReceiver {

    public long lastChangeTime = 0;

    public void showErrorMessage() {
        String bId = ConfigStore.getString(ConfigKeys.BID);

        if (!StringUtils.isEmpty(bId)) {
            new AlertDialogBuilder.Builder().setMessage(bId).setCancelable(false).show();
            // reset() does not return normally
            ConfigStore.reset();
            // Throwing null raises a NullPointerException, so onReceive never records
            // lastChangeTime on this path.
            throw null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (NetworkUtils.isNetworkConnected(context)) {
                if ((System.currentTimeMillis() - lastChangeTime) > 1000) {
                    showErrorMessage();
                    lastChangeTime = System.currentTimeMillis();
                }
            }
        }
    }
}
