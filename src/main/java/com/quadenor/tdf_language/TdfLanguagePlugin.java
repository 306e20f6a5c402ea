/*
 * Bridges language handling between Flutter and Android. getSystemLanguage and
 * changeDisplayedLanguage answer TDFEvent requests through the util LanguageUtil. A dynamically
 * registered LanguageUpdateReceiver forwards language-pack load broadcasts to Dart as
 * _languageLoaded calls on the plugin's own MethodChannel. onAttachedToEngine registers the
 * receiver and its static listener before opening the channel, and onDetachedFromEngine undoes all
 * three. Because the listener slot is static, only the most recently attached instance receives
 * broadcasts.
 */
package com.quadenor.tdf_language;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;

import com.quadenor.tdf_language.util.LanguageUtil;
import com.melbera.tdf_channel.common.TDFBasePlugin;
import com.melbera.tdf_channel.event.TDFEvent;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.util.Locale;

public class TdfLanguagePlugin extends TDFBasePlugin {

    private static final String LANGUAGE_METHOD_CHANNEL_NAME = "plugins.tdf.io.app/tdf_language";

    private LanguageUpdateReceiver languageUpdateReceiver;

    private MethodChannel methodChannel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        super.onAttachedToEngine(binding);
        initLanguageReceiver(binding);
        // The listener built in initLanguageReceiver reads this field when a broadcast arrives,
        // not when the listener is created.
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), LANGUAGE_METHOD_CHANNEL_NAME);

    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        super.onDetachedFromEngine(binding);
        if (languageUpdateReceiver != null) {
            Log.e("TdfLanguagePlugin", "unregisterReceiver");

            //上下文环境
            Context context = binding.getApplicationContext();
            //动态注册的广播接收器必须注销
            context.unregisterReceiver(languageUpdateReceiver);
        }

        // The static listener captures this instance and its channel. Clearing it stops later
        // broadcasts from reaching a detached plugin.
        LanguageUpdateReceiver.iLanguageNotification = null;

        methodChannel.setMethodCallHandler(null);
        methodChannel = null;
    }

    @Override
    public String getChannelNameSuffix() {
        return "language";
    }

    /**
     * 获取系统语言
     */
    public void getSystemLanguage(TDFEvent event) {
        // Reports the device locale narrowed to a table key. With the util tables, es_MX and en_GB
        // both come back as en_US.
        event.callback.success(LanguageUtil.getSupportLanguage());
    }

    /**
     * 变更正在使用的语言
     */
    public void changeDisplayedLanguage(TDFEvent event) {
        try {
            // A null arguments value throws here and ends in the error callback below. An empty
            // string means the device language is used.
            String languageType = event.arguments.toString();
            if (languageType.isEmpty()) {
                languageType = LanguageUtil.getSupportLanguage();
            }

            Resources resources = this.context.getResources();
            Configuration configuration = resources.getConfiguration();
            // For example, zh_TW maps to TRADITIONAL_CHINESE. An unknown code falls back to the
            // default locale or to ENGLISH inside getLocaleByLanguage.
            Locale locale = LanguageUtil.getLocaleByLanguage(languageType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
                configuration.setLayoutDirection(locale);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            } else {
                configuration.setLocale(locale);
                configuration.setLayoutDirection(locale);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }

            //语言变更后通知原生
            LanguageUtil.changeAppLanguage(this.context, languageType);
            event.callback.success(true);
        } catch (Exception e) {
            Log.e("TdfLanguagePlugin", e.toString());
            event.callback.error("");
        }
    }

    /**
     * 变更新选中的语言
     */
    public void changeSelectedLanguage(TDFEvent event) {
        // Every call answers with an error carrying an empty message.
        event.callback.error("");
    }

    /**
     * 初始化语言包广播接收器
     */
    public void initLanguageReceiver(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        languageUpdateReceiver = new LanguageUpdateReceiver();
        //Intent Filter
        IntentFilter receiverIntentFilter = new IntentFilter();

        //加载语言包文件
        receiverIntentFilter.addAction("com.app.language.data.load.action");

        try {//上下文环境
            Context appContext = binding.getApplicationContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(languageUpdateReceiver, receiverIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // Older versions ignore that flag. The manifest's signature permission, which this
                // app holds, keeps other apps' broadcasts out instead.
                appContext.registerReceiver(languageUpdateReceiver, receiverIntentFilter,
                        appContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        } catch (Exception e) {
            Log.e("TdfLanguagePlugin", e.toString());
        }

        // The anonymous listener holds this plugin, and each new registration replaces any earlier
        // instance's listener.
        LanguageUpdateReceiver.iLanguageNotification = new ILanguageNotification() {
            @Override
            public void languageSourcesLoadComplete(String filePath) {
                methodChannel.invokeMethod("_languageLoaded", filePath);
            }
        };
    }
}
