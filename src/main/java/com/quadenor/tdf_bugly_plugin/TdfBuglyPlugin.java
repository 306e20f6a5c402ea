/*
 * Flutter plugin that exposes Bugly crash reporting on the tdf_bugly_plugin method channel. It
 * keeps the plugin binding from attach so later calls can reach the application context.
 * reportCrash posts a custom exception, initBugly starts Bugly with an app id and debug flag, and
 * putUserData stores key-value pairs; any other method name gets notImplemented.
 */
package com.quadenor.tdf_bugly_plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class TdfBuglyPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  
  /**
   * Category number passed with every reported crash.
   */
  private static final int CRASH_CATEGORY = 4;
  private MethodChannel channel;
  private FlutterPlugin.FlutterPluginBinding flutterPluginBinding;
  
  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    this.flutterPluginBinding = binding;
    // 注册 MethodChannel
    channel = new MethodChannel(binding.getBinaryMessenger(), "tdf_bugly_plugin");
    channel.setMethodCallHandler(this);
  }

  /**
   * Only the handler is cleared; the channel and binding fields stay set.
   */
  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    // 注销 MethodChannel
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    if (call.method.equals("reportCrash")) {
      // name and stack are required and reason is optional, so it may be null; without the
      // required two nothing is posted but success is still returned.
      if (call.hasArgument("name") && call.hasArgument("stack")) {
        // 解析参数
        String name = call.argument("name");
        String reason = call.argument("reason");
        String stack = call.argument("stack");
        // 上报到Bugly
        CrashReport.postException(Thread.currentThread(), CRASH_CATEGORY, name, reason, stack, null);
      }
      result.success("success");
    } else if (call.method.equals("initBugly")) {
      if (call.hasArgument("appId")) {
        String appId = call.argument("appId");
        boolean isDebug = call.argument("isDebug");
        // 初始化 Bugly
        if (flutterPluginBinding != null) {
          CrashReport.initCrashReport(flutterPluginBinding.getApplicationContext(), appId, isDebug);
        } else {
          result.error("INIT_FAILED", "FlutterPluginBinding is null", null);
        }
      }
      result.success("success");
    } else if (call.method.equals("putUserData")) {
      if (call.hasArgument("userData")) {
        HashMap<String, String> userData = call.argument("userData");
        // A null or empty map posts nothing and still answers success.
        if (userData != null && !userData.isEmpty()) {
          // 上传用户信息
          if (flutterPluginBinding != null) {
            Context context = flutterPluginBinding.getApplicationContext();
            // Each entry is sent as its own pair; for example {uid="42", plan="pro"} makes two
            // putUserData calls.
            for (Map.Entry<String, String> entry : userData.entrySet()) {
              CrashReport.putUserData(context, entry.getKey(), entry.getValue());
            }
          } else {
            result.error("PUT_USER_DATA_FAILED", "FlutterPluginBinding is null", null);
          }
        }
      }
      result.success("success");
    } else {
      result.notImplemented();
    }
  }
}
