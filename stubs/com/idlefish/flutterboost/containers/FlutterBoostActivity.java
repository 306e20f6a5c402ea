// Stands in for FlutterBoost's FlutterBoostActivity (com.idlefish.flutterboost, not served): a
// container page that takes its url, params, unique id and background mode from its intent, opens
// its route on the Dart side and shows the shared engine, whose ActivityAware plugins are attached
// to it while it is the page in front.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import d9.FlutterHost;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Extends plain Activity and shows a blank View coloured by its background mode. FlutterBoost's
 * FlutterBoostActivity extends FlutterActivity and renders the engine in a FlutterView.
 */
public class FlutterBoostActivity extends Activity {
    public static final String ACTIVITY_RESULT_KEY = "ActivityResult";
    static final String EXTRA_URL = "url";
    static final String EXTRA_URL_PARAM = "url_param";
    static final String EXTRA_UNIQUE_ID = "unique_id";
    static final String EXTRA_BACKGROUND_MODE = "background_mode";

    private static FlutterBoostActivity attached;
    private String uniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uniqueId = getIntent().getStringExtra(EXTRA_UNIQUE_ID);
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
        }
        View engineView = new View(this);
        engineView.setBackgroundColor(getBackgroundMode() == BackgroundMode.transparent ? Color.TRANSPARENT : Color.WHITE);
        setContentView(engineView);
        FlutterHost.getInstance().addContainer(this, route(true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        FlutterEngine engine = FlutterHost.getInstance().getFlutterEngine();
        if (attached != this && engine != null) {
            engine.getActivityControlSurface().attachToActivity(this);
            attached = this;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlutterEngine engine = FlutterHost.getInstance().getFlutterEngine();
        if (attached == this) {
            attached = null;
            if (engine != null) {
                engine.getActivityControlSurface().detachFromActivity();
            }
        }
        FlutterHost.getInstance().removeContainer(this, route(false));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FlutterEngine engine = FlutterHost.getInstance().getFlutterEngine();
        if (attached == this && engine != null) {
            engine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Map<String, Object> route(boolean withPage) {
        Map<String, Object> route = new HashMap<>();
        route.put("uniqueId", uniqueId);
        if (withPage) {
            route.put("url", getIntent().getStringExtra(EXTRA_URL));
            route.put("params", getIntent().getSerializableExtra(EXTRA_URL_PARAM));
        }
        return route;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public BackgroundMode getBackgroundMode() {
        String mode = getIntent().getStringExtra(EXTRA_BACKGROUND_MODE);
        return mode == null ? BackgroundMode.opaque : BackgroundMode.valueOf(mode);
    }

    /** Closes the page, handing the result to the page that opened it. */
    public void finishContainer(Map<String, Object> result) {
        Intent data = new Intent();
        if (result != null) {
            data.putExtra(ACTIVITY_RESULT_KEY, new HashMap<>(result));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    public static class IntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private BackgroundMode backgroundMode = BackgroundMode.opaque;
        private String url;
        private String uniqueId;
        private HashMap<String, Object> params;

        public IntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        /** The shared engine always outlives the page here, as the code asks with false. */
        public IntentBuilder setDestroyEngineWithActivity(boolean destroyEngineWithActivity) {
            return this;
        }

        public IntentBuilder setBackgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public IntentBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public IntentBuilder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public IntentBuilder setParams(Map<String, Object> params) {
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_URL_PARAM, params)
                    .putExtra(EXTRA_UNIQUE_ID, uniqueId)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name());
        }
    }
}
