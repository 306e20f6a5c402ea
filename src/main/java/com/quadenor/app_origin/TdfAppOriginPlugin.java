/*
 * Serves one Flutter method channel for the host app. A "getAll" call reads package data, display
 * metrics, status bar height, the debug flag, the notification app-op and device fields from the
 * stored application context, and returns them in one map. Every other method name goes to the
 * static ITDFAppPermission, or asks the attached Activity for runtime permissions. Engine attach
 * must run before any call, because it sets the context and the channel handler. Activity attach
 * sets the Activity that the set*Permission requests need, and registers the listener for their
 * results.
 */
package com.quadenor.app_origin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.quadenor.app_origin.protocol.ITDFAppPermission;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.PluginRegistry.Registrar;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

/**
 * 应用程序包档案插件.
 */
public class TdfAppOriginPlugin implements MethodCallHandler, FlutterPlugin, ActivityAware {

    /**
     * Created on engine attach and cleared on engine detach; onDetachedFromEngine dereferences it,
     * so detach must follow an attach.
     */
    private MethodChannel methodChannel;

    /**
     * Set by either attach path and read by getAll and isDebug, so calls can only be served
     * between engine attach and detach.
     */
    private Context applicationContext;

    /**
     * Static, so every instance shares it; the notification, permission-check and settings
     * branches call it with no null check, so it must be assigned before those calls arrive.
     */
    public static ITDFAppPermission itdfAppPermission;
    /**
     * Non-null only between onAttachedToActivity (or registerWith, from its registrar) and
     * onDetachedFromActivity; the set*Permission calls need it.
     */
    public Activity activity;


    /**
     * 插件注册.
     */
    public static void registerWith(Registrar registrar) {
        // Nothing here calls onAttachedToActivity, so activity is taken from the registrar, which
        // gives null when it has none.
        final TdfAppOriginPlugin instance = new TdfAppOriginPlugin();
        instance.activity = registrar.activity();
        instance.onAttachedToEngine(registrar.context(), registrar.messenger());
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The embedding path; it shares its setup with registerWith through the private overload
        // below.
        onAttachedToEngine(binding.getApplicationContext(), binding.getBinaryMessenger());
    }

    /**
     * The context is stored before the handler is registered, so the first call dispatched already
     * sees it.
     */
    private void onAttachedToEngine(Context applicationContext, BinaryMessenger messenger) {
        this.applicationContext = applicationContext;
        methodChannel = new MethodChannel(messenger, "plugins.tdf.io/package_info");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // After this both fields are null, and removing the handler stops further dispatch until
        // the next attach.
        applicationContext = null;
        methodChannel.setMethodCallHandler(null);
        methodChannel = null;
    }

    /**
     * 处理方法调用.
     */
    @Override
    public void onMethodCall(MethodCall call, Result result) {
        // Only NameNotFoundException is turned into an error reply; anything else, such as a
        // ClassCastException from a non-Boolean argument, leaves the handler uncaught.
        try {
            PackageManager packageManager;
            PackageInfo info;
            final int widthPixels;
            final int heightPixels;
            final int densityDpi;
            final double density;
            final double fontScale;
            final double statusBarHeight;
            if (call.method.equals("getAll")) {
                packageManager = applicationContext.getPackageManager();
                // Flag 0 asks for no optional sections; an unknown package name throws
                // NameNotFoundException, which the catch at the end reports.
                info = packageManager.getPackageInfo(applicationContext.getPackageName(), 0);
                // Raw metrics: width and height in pixels, and density equal to densityDpi / 160,
                // e.g. 440 dpi gives 2.75.
                DisplayMetrics dm = applicationContext.getResources().getDisplayMetrics();
                widthPixels = dm.widthPixels;
                heightPixels = dm.heightPixels;
                densityDpi = dm.densityDpi;
                density = dm.density;
                fontScale = applicationContext.getResources().getConfiguration().fontScale;
                // In pixels, or 0 when the system dimension can't be resolved.
                statusBarHeight = getStatusBarHeight(applicationContext);
                String packageName = applicationContext.getPackageName();
                String version = info.versionName;
                // 特定包名的版本号只保留 "-" 之前的部分
                if (null != packageName && packageName.contains("com.elnolin.ccd")) {
                    // split keeps the text before the first hyphen, e.g. "2.3.1-beta" becomes
                    // "2.3.1" and "1-2-3" becomes "1".
                    if (null != version && version.contains("-")) {
                        version = version.split("-")[0];
                    }
                }
                Map<String, Object> hashMap = new HashMap<>();
                // The label is resolved through PackageManager, so it may be a localized string
                // rather than a fixed name.
                hashMap.put("appName", info.applicationInfo.loadLabel(packageManager).toString());
                hashMap.put("packageName", packageName);
                hashMap.put("version", version);
                // Sent as a decimal string of the long version code, not as a number.
                hashMap.put("buildNumber", String.valueOf(getLongVersionCode(info)));
                hashMap.put("isDebug", isDebug());
                hashMap.put("widthPixels", widthPixels);
                hashMap.put("heightPixels", heightPixels);
                hashMap.put("densityDpi", densityDpi);
                hashMap.put("density", density);
                hashMap.put("fontScale", fontScale);
                hashMap.put("statusBarHeight", statusBarHeight);
                // Both "androidVersion" and "systemVersion" carry this same release string.
                String osVersion = Build.VERSION.RELEASE;
              // 添加机器信息
                hashMap.put("androidVersion",Build.VERSION.RELEASE);
                // Below API 19 the map has no "isNotificationEnabled" key; when it is present, the
                // value is an int 1 or 0, not a boolean.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    hashMap.put("isNotificationEnabled",isNotificationEnabled(applicationContext));
                }
                hashMap.put("systemVersion",osVersion);
                hashMap.put("systemName","android");
                hashMap.put("systemBrand",Build.BRAND);
                hashMap.put("deviceId", DeviceInfo.getDeviceId(applicationContext));
                hashMap.put("model", Build.MODEL);

                result.success(hashMap);
            }else{
                // Each reply below is a map with one entry whose key equals the method name.
                if (call.method.equals("notificationCheck")) {
                  Map<String, Object> hashMap = new HashMap<>();
                  hashMap.put("notificationCheck", itdfAppPermission.notificationCheck());
                  result.success(hashMap);
                } else  if (call.method.equals("specialPush")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("specialPush", itdfAppPermission.specialPush());
                    result.success(hashMap);
                } else  if (call.method.equals("receiveNotification")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("receiveNotification", itdfAppPermission.receiveNotification());
                    result.success(hashMap);
                } else  if (call.method.equals("goNotificationSettings")) {
                    // The reply is true once the call returns; it says the settings were opened,
                    // not that anything changed.
                    itdfAppPermission.goNotificationSettings();
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("goNotificationSettings", true);
                    result.success(hashMap);
                } else  if (call.method.equals("setSpecialPush")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    // The arguments must be a Boolean, or the cast throws and no reply is sent
                    // from here.
                    itdfAppPermission.setSpecialPush((Boolean) call.arguments);
                    hashMap.put("setSpecialPush", true);
                    result.success(hashMap);
                } else  if (call.method.equals("getCameraPermission")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    Boolean cameraPermission = itdfAppPermission.getPermission(Manifest.permission.CAMERA);
                    hashMap.put("getCameraPermission",cameraPermission);
                    result.success(hashMap);
                } else  if (call.method.equals("getDevicePermission")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    Boolean devicePermission = itdfAppPermission.getPermission(Manifest.permission.READ_PHONE_STATE);
                    hashMap.put("getDevicePermission",devicePermission);
                    result.success(hashMap);
                } else  if (call.method.equals("getLocationPermission")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    Boolean coarse = itdfAppPermission.getPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                    Boolean fine = itdfAppPermission.getPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    // True only if both permissions are granted, e.g. coarse true and fine false
                    // gives false; a null from either would throw while unboxing.
                    hashMap.put("getLocationPermission",coarse && fine);
                    result.success(hashMap);
                } else  if (call.method.equals("getVoicePermission")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    Boolean voicePermission = itdfAppPermission.getPermission(Manifest.permission.RECORD_AUDIO);
                    hashMap.put("getVoicePermission",voicePermission);
                    result.success(hashMap);
                } else  if (call.method.equals("getStoragePermission")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    Boolean read = itdfAppPermission.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    Boolean write = itdfAppPermission.getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // As with location, both read and write must be granted for true.
                    hashMap.put("getStoragePermission",read && write);
                    result.success(hashMap);
                } else if (call.method.equals("setCameraPermission")) {
                    // Replies true at once: it means the request was issued (below API 23 none is
                    // needed), not granted. The user's choice is not sent back on this channel.
                    requestPermission(new String[]{Manifest.permission.CAMERA}, CAMERA_CODE);
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("setCameraPermission",true);
                    result.success(hashMap);
                } else if (call.method.equals("setDevicePermission")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    // Like the camera branch, this replies true once the request is issued.
                    requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE}, DEVICE_INFO_CODE);
                    hashMap.put("setDevicePermission",true);
                    result.success(hashMap);
                } else if (call.method.equals("setLocationPermission")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    // Both location permissions go out in one request under a single code, so one
                    // result arrives for the pair.
                    requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_CODE);
                    hashMap.put("setLocationPermission",true);
                    result.success(hashMap);
                } else if (call.method.equals("setVoicePermission")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    requestPermission(new String[]{Manifest.permission.RECORD_AUDIO}, VOICE_CODE);
                    hashMap.put("setVoicePermission",true);
                    result.success(hashMap);
                } else if (call.method.equals("setStoragePermission")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_CODE);
                    hashMap.put("setStoragePermission",true);
                    result.success(hashMap);
                }else if (call.method.equals("openPermissionSetting")) {
                    Map<String, Object> hashMap = new HashMap<>();
                    // Replies true after the call returns, whatever the user then does in
                    // settings.
                    itdfAppPermission.openPermissionSetting();
                    hashMap.put("openPermissionSetting",true);
                    result.success(hashMap);
                } else {
                    // Any method name not matched above answers notImplemented.
                    result.notImplemented();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The error code is fixed, the message comes from the exception, and there are no
            // details.
            result.error("Name not found", e.getMessage(), null);
        }
    }

    /**
     * Final fields with constant initializers count as constant expressions, which lets the
     * listener use them as case labels; the distinct values tie each result to its request.
     */
    public final  int CAMERA_CODE = 1001;
    public final  int DEVICE_INFO_CODE = 1002;
    public final  int LOCATION_CODE = 1003;
    public final  int VOICE_CODE = 1004;
    public final  int STORAGE_CODE = 1005;

    //6.0调用系统requestPermissions方法
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission(String[] permissions, int requestCode) {
        // Below API 23, permissions are granted at install and nothing is requested; from 23 on,
        // activity must be non-null here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.activity.requestPermissions(permissions, requestCode);
        }
    }


    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
        // Each attach, including a reattach after a config change, registers a new listener on
        // that binding.
        binding.addRequestPermissionsResultListener(new PluginRegistry.RequestPermissionsResultListener(){
            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
                // An empty grantResults, as delivered when the request is interrupted, skips the
                // switch; otherwise only the first entry is read.
                if (grantResults.length != 0){
                    switch (requestCode){
                        case CAMERA_CODE://相机
                            if (grantResults[0] == PackageManager.PERMISSION_DENIED){

                            }
                            break;
                        case DEVICE_INFO_CODE://设备信息
                            if (grantResults[0] == PackageManager.PERMISSION_DENIED){

                            }
                            break;
                        case LOCATION_CODE://定位
                            if (grantResults[0] == PackageManager.PERMISSION_DENIED){

                            }
                            break;
                        case VOICE_CODE://录音
                            if (grantResults[0] == PackageManager.PERMISSION_DENIED){

                            }
                            break;
                        case STORAGE_CODE://存储
                            if (grantResults[0] == PackageManager.PERMISSION_DENIED){

                            }
                            break;
                    }
                }
                // True is returned for every request code, including codes that are not in the
                // switch.
                return true;
            }
        });
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Same effect as a full detach: activity is cleared until
        // onReattachedToActivityForConfigChanges runs the attach path again.
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        // From here on, set*Permission calls on API 23+ need a fresh attach.
        this.activity =null;
    }


    /**
     * 获取版本号（内部识别号）.
     */
    @SuppressWarnings("deprecation")
    private static long getLongVersionCode(PackageInfo info) {
        // On API 28+ the long code holds versionCodeMajor in the upper 32 bits and versionCode in
        // the lower 32, e.g. major 1 and code 5 give 4294967301.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return info.getLongVersionCode();
        }
        // Older devices only have the int versionCode, which is widened to long.
        return info.versionCode;
    }

    /**
     * 获取状态栏高度.
     */
    @SuppressLint("InternalInsetResource")
    private static double getStatusBarHeight(Context context) {
        // The default when the framework dimension is missing or can't be read.
        double result = 0;
        // Looks up the framework's "status_bar_height" dimension by name; getIdentifier returns 0
        // when no such resource exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId != 0) {
            try {
                // getDimension scales to pixels as a float, e.g. 24dp at density 2.75 gives 66.0.
                result = context.getResources().getDimension(resourceId);
            } catch (Resources.NotFoundException exception) {
                exception.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 检测是否debug模式.
     */
    private boolean isDebug() {
        String packageName = applicationContext.getPackageName();
        try {
            // The class is looked up under the runtime package name, so when that name differs
            // from the package that holds BuildConfig, the lookup fails and false is returned.
            Class<?> buildConfig = Class.forName(packageName + ".BuildConfig");
            Field DEBUG = buildConfig.getDeclaredField("DEBUG");
            // DEBUG is static, so the argument to get is ignored.
            return (Boolean) DEBUG.get(buildConfig);
        } catch (ClassNotFoundException exception) {
            exception.printStackTrace();
        } catch (NoSuchFieldException exception) {
            exception.printStackTrace();
        } catch (IllegalAccessException exception) {
            exception.printStackTrace();
        } catch (Throwable e) {
        }
        // Reached on any failure, which then reads as not debug.
        return false;
    }

    /**
     * Member names looked up on AppOpsManager by reflection below.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 检测app通知是否开启
     */
    public static int isNotificationEnabled(Context context) {
        // Returns an int, 1 or 0, rather than a boolean, and getAll passes it through unchanged.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class<?> appOpsClass = null;
        try {
            // Class.forName on the class's own name yields AppOpsManager itself.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The op code is a static field, so the argument to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // 1 only for MODE_ALLOWED; any other mode, such as ignored or default, gives 0.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED) ? 1
                    : 0;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Each reflective failure listed above also gives 0, the same answer as a disallowed op.
        return 0;
    }
}
