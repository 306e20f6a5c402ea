/*
 * Exercises the common plugin's channel: background index and URL, taken from a host callback or
 * from the stored skin, plus the system language, toasts and the APK upgrade dialog the plugin
 * starts. Each test gets a fresh DartSide and Activity. Calls that need an Activity are answered
 * with tdf(false, "") until the Activity is attached to the engine. The dialog tests follow the
 * Intent the plugin starts into a separately built UpgradeDialogActivity, then check its views,
 * its clicks and the DownloadManager request it makes.
 */
package com.quadenor.tdf_common_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.DartSide.tdf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavel.android.downloader.UpgradeDialogActivity;
import com.ralsavel.android.downloader.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import g3.UpgradeConfig;
import storage.KeyValueStore;
import testing.DartSide;
import theme.SkinProvider;

@RunWith(RobolectricTestRunner.class)
public class TdfCommonPluginTest {
    private static final String CHANNEL = "tdf_channel_method/common";
    private DartSide dart;
    private Activity activity;

    @Before
    public void setUp() {
        dart = new DartSide(new TdfCommonPlugin());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The host background callback is static, so a value set by one test would otherwise carry
        // into the next.
        TdfCommonPlugin.setITdfBackground(null);
    }

    @Test
    public void backgroundFromHostOrSelectedSkin() {
        // Before an Activity is attached, both background calls fail with an empty value.
        assertEquals(tdf(false, ""), dart.call(CHANNEL, "getBackgroundIndex", null));
        assertEquals(tdf(false, ""), dart.call(CHANNEL, "getBackgroundUrl", null));
        dart.engine.getActivityControlSurface().attachToActivity(activity);
        // With no stored skin the default skin is used, which gives index "0" and its day
        // background.
        assertEquals(tdf(true, "0"), dart.call(CHANNEL, "getBackgroundIndex", null));
        assertEquals(tdf(true, SkinProvider.DEFAULT_SKIN.getOtherBackgroudOfDay()), dart.call(CHANNEL, "getBackgroundUrl", null));
        // Once a host callback is set, it takes precedence over the skin for the URL.
        TdfCommonPlugin.setITdfBackground(() -> "https://host/bg.png");
        assertEquals(tdf(true, "https://host/bg.png"), dart.call(CHANNEL, "getBackgroundUrl", null));
    }

    @Test
    @Config(qualifiers = "night")
    public void dayNightSkinGivesItsNightBackgroundAtNight() {
        // Stores a skin of type 1 with day-night mode on; under the night qualifier this gives
        // index "1" and the night picture.
        KeyValueStore.init(activity);
        KeyValueStore.of("WALLPAPER_THEME_INFO").putString("selected_skin",
                "{\"type\":1,\"dayNightMode\":1,\"otherBackgroudOfDay\":\"day.png\",\"otherBackgroudOfNight\":\"night.png\"}");
        dart.engine.getActivityControlSurface().attachToActivity(activity);
        assertEquals(tdf(true, "1"), dart.call(CHANNEL, "getBackgroundIndex", null));
        assertEquals(tdf(true, "night.png"), dart.call(CHANNEL, "getBackgroundUrl", null));
    }

    @Test
    public void languageAndToast() {
        // Robolectric's default locale gives "en_US", and this call works without an attached
        // Activity.
        assertEquals(tdf(true, "en_US"), dart.call(CHANNEL, "getSystemLanguage", null));
        assertEquals(tdf(false, ""), dart.call(CHANNEL, "showToast", "hello"));
        dart.engine.getActivityControlSurface().attachToActivity(activity);
        assertEquals(tdf(true, true), dart.call(CHANNEL, "showToast", "hello"));
        // The toast carries a custom view whose R.id.text holds the message, and it is shown for
        // LENGTH_LONG.
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("hello", ((TextView) view.findViewById(R.id.text)).getText().toString());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    /**
     * Attaches the Activity, asks the plugin for the dialog, then builds UpgradeDialogActivity
     * from the exact Intent the plugin started, so the extras the plugin packed reach the dialog.
     */
    private ActivityController<UpgradeDialogActivity> openDownloadDialog(Map<String, Object> args) {
        dart.engine.getActivityControlSurface().attachToActivity(activity);
        assertEquals(tdf(true, true), dart.call(CHANNEL, "showApkDownloadDialog", args));
        Intent started = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(UpgradeDialogActivity.class, started).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadDialogDownloadsTheApkWithItsHeaders() {
        Map<String, Object> args = new HashMap<>();
        args.put("content", "Fixes");
        args.put("url", "https://apps.example/app.apk");
        // A property of "0", passed as a string, gives the ordinary cancelable dialog with the
        // default title and the icon shown.
        args.put("property", "0");
        args.put("confirmButton", "Go");
        args.put("xSource", "mall");
        UpgradeDialogActivity dialog = openDownloadDialog(args).get();
        assertEquals("发现新版本", text(dialog, R.id.upgrade_title));
        assertEquals("Fixes", text(dialog, R.id.upgrade_content));
        assertEquals("Go", text(dialog, R.id.upgrade_confirm));
        assertEquals("取消", text(dialog, R.id.upgrade_cancel));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.upgrade_icon).getVisibility());

        // Confirm enqueues the download and stores its id under KEY_DOWNLOAD_ID; the id is read
        // back so the request can be looked up in the shadow DownloadManager.
        dialog.findViewById(R.id.upgrade_confirm).performClick();
        DownloadManager manager = (DownloadManager) dialog.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = SpHelper.Companion.getInstance(dialog).getLong(UpgradeDialogActivity.KEY_DOWNLOAD_ID, -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals("https://apps.example/app.apk", request.getUri().toString());
        // The xSource argument reaches the request as an "x-source" header.
        assertTrue(request.getRequestHeaders().contains(new android.util.Pair<>("x-source", "mall")));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void forcedUpdateHasNoCancelAndIgnoresBack() {
        Map<String, Object> args = new HashMap<>();
        args.put("content", "");
        args.put("url", "https://apps.example/app.apk");
        // A property of 1, passed as an Integer, marks a forced update: a different title, a
        // default text in place of the empty content, no cancel button and no icon.
        args.put("property", 1);
        args.put("from", "rest");
        UpgradeDialogActivity dialog = openDownloadDialog(args).get();
        assertEquals("重要版本升级", text(dialog, R.id.upgrade_title));
        assertEquals("修复若干已知问题", text(dialog, R.id.upgrade_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_icon).getVisibility());
        // A forced dialog ignores back and stays open even after confirm.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.upgrade_confirm).performClick();
        assertFalse(dialog.isFinishing());

        // Without a url the plugin refuses and opens nothing.
        args.remove("url");
        dart.engine.getActivityControlSurface().attachToActivity(activity);
        assertEquals(tdf(false, ""), dart.call(CHANNEL, "showApkDownloadDialog", args));
    }

    @Test
    public void cancelClosesACancelableDialogAndLongContentScrolls() {
        UpgradeConfig config = new UpgradeConfig();
        config.setUrl("https://apps.example/app.apk");
        // Two hundred copies of "fix\n" give enough lines for the content to outgrow its scroll
        // view.
        config.setContent(new String(new char[200]).replace("\0", "fix\n"));
        UpgradeDialogActivity.show(activity, config);
        ActivityController<UpgradeDialogActivity> controller = Robolectric.buildActivity(
                UpgradeDialogActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible();
        UpgradeDialogActivity dialog = controller.get();
        View scroll = dialog.findViewById(R.id.upgrade_content_scroll);
        View content = dialog.findViewById(R.id.upgrade_content);
        assertTrue(scroll.getHeight() < content.getHeight());
        // A dialog that isn't forced closes on back.
        dialog.onBackPressed();
        assertTrue(dialog.isFinishing());
        // A second dialog is built straight from an Intent carrying EXTRA_CONFIG, without going
        // through show, to check the cancel button on its own.
        UpgradeDialogActivity cancelled = Robolectric.buildActivity(UpgradeDialogActivity.class,
                new Intent().putExtra(UpgradeDialogActivity.EXTRA_CONFIG, config)).setup().get();
        cancelled.findViewById(R.id.upgrade_cancel).performClick();
        assertTrue(cancelled.isFinishing());
    }
}
