/*
 * Base class for Flutter plugins that send each Dart method call to a handler method of the same
 * name on the subclass, found by reflection. On engine attach it opens a method channel named from
 * a fixed prefix and the subclass suffix. If the subclass gives an event name, it also opens a
 * message channel, stored in a static map shared by all plugins, so sendEvent can push data to
 * Dart by name. Each call gets a TDFEvent whose callback wraps the answer in a status/data map and
 * replies at most once. A failed dispatch is logged, shown in a tip dialog when an activity is
 * held, and then answered.
 */
package com.melbera.tdf_channel.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.melbera.tdf_channel.action.Action1;
import com.melbera.tdf_channel.callback.TDFPluginCallback;
import com.melbera.tdf_channel.event.TDFEvent;
import com.melbera.tdf_channel.tip.manager.TipManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class TDFBasePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler , ActivityAware {

    private static final String TAG = "TDFBasePlugin";

    public Context context;
    /**
     * Weak so the plugin does not keep an activity alive; it is null before the first attach and
     * after the final detach, and showTip then passes null, which suppresses the dialog.
     */
    public WeakReference<Activity> weakActivity;

    /// 所有定义了EventName的BasicMessageChannel，统一管理起来，用于发送通道消息
    public static Map<String, BasicMessageChannel<Object>> eventMap = new HashMap<>();

    // 用于发送事件消息
    public static void sendEvent(String eventName, Object data, Action1<Object> callback) {
        // The map is static and shared by every plugin instance; an unknown name is only logged,
        // the data is dropped and callback is never called.
        if (eventMap.containsKey(eventName)) {
            // Runs when the Dart side answers the message; a null callback means the answer is
            // ignored.
            BasicMessageChannel.Reply reply = new BasicMessageChannel.Reply<Object>() {
                public void reply(Object message) {
                    if (callback != null) {
                        callback.call(message);
                    }
                }
            };

            eventMap.get(eventName).send(data, reply);
        } else {
            Log.e(TAG, "原生未定义eventName为" + eventName + "的Plugin");
        }
    }

    /// 统一的Channel命名前缀
    private final String channelNamePrefix = "tdf_channel_method";

    /**
     * Makes each subclass's channel name distinct; see getChannelName.
     */
    public abstract String getChannelNameSuffix();

    /**
     * Final, so the name Dart must use is always prefix + "/" + suffix; for example, suffix "user"
     * gives "tdf_channel_method/user".
     */
    public final String getChannelName() {
        return this.channelNamePrefix + "/" + this.getChannelNameSuffix();
    }

    /**
     * Subclasses override this with a non-null name to also get a message channel for sendEvent;
     * the default null means there is no event channel.
     */
    public String getEventName() {
        return null;
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {

        Log.d(TAG, getClass().getSimpleName());
        Log.d(TAG, "onAttachedToActivity");
        Log.d(TAG, binding.getActivity().toString());
        Log.d(TAG, String.valueOf(binding.getActivity().hashCode()));

        weakActivity = new WeakReference<>(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

        Log.d(TAG, "onDetachedFromActivityForConfigChanges");
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {

        Log.d(TAG, "onReattachedToActivityForConfigChanges");
        Log.d(TAG, binding.getActivity().toString());
        Log.d(TAG, String.valueOf(binding.getActivity().hashCode()));
        // After a config change the activity may be a new instance, so the reference is replaced.
        weakActivity = new WeakReference<>(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivity() {
        Log.d(TAG, "onDetachedFromActivity");
        if (weakActivity != null) {
            // Cleared only on final detach; config-change detach keeps the old reference until
            // reattach replaces it.
            weakActivity = null;
        }
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        this.context = binding.getApplicationContext();
        final MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), this.getChannelName());
        channel.setMethodCallHandler(this);

        // 设置消息事件通知通道
        if (this.getEventName() != null && "" != this.getEventName()) {
            BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<Object>(binding.getBinaryMessenger(), this.getEventName(), new StandardMessageCodec());
            // An existing entry under the same event name is overwritten, so the latest attached
            // plugin wins.
            eventMap.put(this.getEventName(), messageChannel);
        }
    }

    @Override
    public final void onMethodCall(@NonNull MethodCall call, @NonNull final MethodChannel.Result result) {

        String method = call.method;

        /// 解析参数
        final TDFEvent event = new TDFEvent();
        event.arguments = call.arguments;
        // Both outcomes go through result.success with a status string and the data, so a failure
        // reaches Dart as a normal reply that carries the failure status. The isReply flag lets
        // only the first call answer. For example, success(42) sends {status:
        // kTDFChannelBaseSuccessed, data: 42}.
        event.callback = new TDFPluginCallback() {
            @Override
            public void error(Object data) {
                if (!event.isReply) {
                    event.isReply = true;
                    Map map = new HashMap();
                    map.put("status", "kTDFChannelBaseFailure");
                    map.put("data", data);
                    result.success(map);
                }
            }

            @Override
            public void success(Object data) {
                if (!event.isReply) {
                    event.isReply = true;
                    Map map = new HashMap();
                    map.put("status", "kTDFChannelBaseSuccessed");
                    map.put("data", data);
                    result.success(map);
                }
            }
        };

        try {
            // getDeclaredMethod searches only the concrete subclass, not its superclasses, and
            // needs the exact name sent from Dart with a single TDFEvent parameter; Dart "login"
            // calls login(TDFEvent). setAccessible lets private handlers run too.
            final Method handlerMethod = getClass().getDeclaredMethod(method, TDFEvent.class);
            handlerMethod.setAccessible(true);
            // Handlers answer through event.callback, possibly later; a handler that never calls
            // it leaves the Dart call unanswered.
            handlerMethod.invoke(this, event);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "NoSuchMethodException:" + e.toString());
            showTip(e);
            // No matching handler exists, so Dart receives notImplemented.
            result.notImplemented();
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException:" + e.toString());
            showTip(e);
            result.notImplemented();
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside the handler arrive wrapped here and are answered as a
            // failure with their cause, unless the handler has already replied.
            Log.e(TAG, "InvocationTargetException:" + e.toString());
            showTip(e);
            event.callback.error(e.getCause().toString());
        } catch (Exception e) {
            Log.e(TAG, "Exception:" + e.toString());
            showTip(e);
            result.notImplemented();
        } finally {
            Log.e(TAG, getClass().getSimpleName() + "finally");
            Log.e(TAG, "finally");
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Setting a null handler on a channel with the same messenger and name unregisters this
        // plugin's handler.
        new MethodChannel(binding.getBinaryMessenger(), this.getChannelName()).setMethodCallHandler(null);
        // After removal, sendEvent with this name only logs.
        eventMap.remove(this.getEventName());
    }

    /**
     * The dialog needs an activity; when none is held, TipManager shows nothing.
     */
    private void showTip(Exception exception){
        TipManager.showTipDialog(weakActivity == null ? null : weakActivity.get(), getChannelNameSuffix(),
                exception.getClass().getSimpleName(), exception.toString());
    }
}
