/*
 * Forwards broadcasts with the language-load action, together with their filePath extra, to the
 * listener stored in the static iLanguageNotification. Other actions are ignored, and so is a null
 * listener.
 */
package com.quadenor.tdf_language;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public class LanguageUpdateReceiver extends BroadcastReceiver {

    public static ILanguageNotification iLanguageNotification;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Objects.equals also accepts an intent with no action.
        if (Objects.equals(action, "com.app.language.data.load.action")) {
            if (iLanguageNotification != null) {
                android.util.Log.d("LocaleChangeReceiver", "Language load");
                iLanguageNotification.languageSourcesLoadComplete(intent.getStringExtra("filePath"));
            }
        }
    }
}
