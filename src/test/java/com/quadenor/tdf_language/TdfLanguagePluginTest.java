/*
 * Tests the language plugin. Its method channel reports and changes the app locale, and a
 * broadcast receiver forwards language-file load notices to Dart as "_languageLoaded" until the
 * plugin detaches. Two LanguageUtil classes, this plugin's and the common plugin's, map codes to
 * locales, and they disagree on the empty code. The default Locale is captured per test instance
 * and restored after each test, because tests change it.
 */
package com.quadenor.tdf_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.DartSide.tdf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Looper;

import com.quadenor.tdf_language.util.LanguageUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;

import testing.DartSide;

@RunWith(RobolectricTestRunner.class)
public class TdfLanguagePluginTest {
    private static final String CHANNEL = "tdf_channel_method/language";
    private final Application app = RuntimeEnvironment.getApplication();
    private final TdfLanguagePlugin plugin = new TdfLanguagePlugin();
    private final DartSide dart = new DartSide(plugin);
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void systemLanguageIsASupportedCode() {
        assertEquals(tdf(true, "en_US"), dart.call(CHANNEL, "getSystemLanguage", null));
    }

    @Test
    public void changeDisplayedLanguageChangesTheAppLocale() {
        // "zh_TW" becomes Locale.TRADITIONAL_CHINESE and "en" becomes Locale.ENGLISH, as the first
        // locale of the app resources.
        assertEquals(tdf(true, true), dart.call(CHANNEL, "changeDisplayedLanguage", "zh_TW"));
        assertEquals(Locale.TRADITIONAL_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
        assertEquals(tdf(true, true), dart.call(CHANNEL, "changeDisplayedLanguage", "en"));
        assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().getLocales().get(0));
        // A null code fails, and changeSelectedLanguage is not answered with success.
        assertEquals(tdf(false, ""), dart.call(CHANNEL, "changeDisplayedLanguage", null));
        assertEquals(tdf(false, ""), dart.call(CHANNEL, "changeSelectedLanguage", "en_US"));
    }

    @Test
    public void loadBroadcastReachesDartUntilDetached() {
        // Collects the calls the plugin makes toward Dart on this channel.
        List<Object> received = dart.receive("plugins.tdf.io.app/tdf_language", null);
        app.sendBroadcast(new Intent("com.app.language.data.load.action").putExtra("filePath", "/lang/zh.json"));
        // The broadcast is delivered on the main looper, so the looper has to run before anything
        // can have been received.
        shadowOf(Looper.getMainLooper()).idle();
        MethodCall call = (MethodCall) received.get(0);
        assertEquals("_languageLoaded", call.method);
        assertEquals("/lang/zh.json", call.arguments);

        // Detaching unregisters the LanguageUpdateReceiver.
        plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(app, dart.engine));
        assertFalse(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof LanguageUpdateReceiver));
    }

    @Test
    public void belowApi33OnlyThisAppsSignatureReachesTheLoadReceiver() throws Exception {
        // Detaches the plugin built by the field, so that only the plugin built below has a
        // receiver registered.
        plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(app, dart.engine));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked as 32 only around construction, where the receiver gets registered, and
        // finally restores it even if construction throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        DartSide pre33;
        try {
            pre33 = new DartSide(new TdfLanguagePlugin());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        ShadowApplication.Wrapper wrapper = shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof LanguageUpdateReceiver).findFirst().get();
        // On this path the receiver is guarded by a permission with signature protection, yet a
        // broadcast from this app still reaches it.
        PermissionInfo permission = app.getPackageManager().getPermissionInfo(wrapper.broadcastPermission, 0);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
        List<Object> received = pre33.receive("plugins.tdf.io.app/tdf_language", null);
        app.sendBroadcast(new Intent("com.app.language.data.load.action").putExtra("filePath", "/lang/zh.json"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/lang/zh.json", ((MethodCall) received.get(0)).arguments);
    }

    @Test
    public void systemLocalesMapToTheirSupportedCodes() {
        // "my-rMM" keeps its region in the code, "my_rMM", while "es-rES" and "it-rIT" reduce to
        // bare language codes.
        RuntimeEnvironment.setQualifiers("my-rMM");
        assertEquals(tdf(true, "my_rMM"), dart.call(CHANNEL, "getSystemLanguage", null));
        assertEquals("my_rMM", com.quadenor.tdf_common_plugin.utils.LanguageUtil.getSupportLanguage());
        RuntimeEnvironment.setQualifiers("es-rES");
        assertEquals("es", com.quadenor.tdf_common_plugin.utils.LanguageUtil.getSupportLanguage());
        RuntimeEnvironment.setQualifiers("it-rIT");
        assertEquals("it", com.quadenor.tdf_common_plugin.utils.LanguageUtil.getSupportLanguage());
    }

    @Test
    public void localesOfBothLanguageTables() {
        // In this plugin's table "it_IT" keeps its country, "zh_HK" maps to Traditional Chinese,
        // and "zh_" maps to Simplified.
        assertEquals(new Locale("it", "IT"), LanguageUtil.getLocaleByLanguage("it_IT"));
        assertEquals(Locale.TRADITIONAL_CHINESE, LanguageUtil.getLocaleByLanguage("zh_HK"));
        assertEquals(Locale.SIMPLIFIED_CHINESE, LanguageUtil.getLocaleByLanguage("zh_"));
        assertEquals(new Locale("it"), com.quadenor.tdf_common_plugin.utils.LanguageUtil.getLocaleByLanguage("it"));
        assertEquals(Locale.ENGLISH, com.quadenor.tdf_common_plugin.utils.LanguageUtil.getLocaleByLanguage("en"));
        Locale.setDefault(Locale.GERMANY);
        // For an empty code, this plugin's table falls back to the default Locale, Germany here,
        // while the common plugin's table gives English.
        assertEquals(Locale.GERMANY, LanguageUtil.getLocaleByLanguage(""));
        assertEquals(Locale.ENGLISH, com.quadenor.tdf_common_plugin.utils.LanguageUtil.getLocaleByLanguage(""));
        Locale.setDefault(Locale.US);
        assertTrue(LanguageUtil.isEnglish());
        assertTrue(com.quadenor.tdf_common_plugin.utils.LanguageUtil.isEnglish());
    }
}
