/*
 * Carries one Dart call's arguments and the callback that answers it, with keyed lookup over Map
 * or JSONObject arguments.
 */
package com.melbera.tdf_channel.event;

import com.melbera.tdf_channel.callback.TDFPluginCallback;

import java.util.Map;

import org.json.JSONObject;

public class TDFEvent {
    /**
     * Set by the callback on the first reply so later replies are dropped.
     */
    public boolean isReply = false;
    public Object arguments;
    public TDFPluginCallback callback;

    /**
     * The cast is unchecked, so a wrong target type fails only where the caller assigns the
     * result. Null arguments give null, and any argument type other than Map or JSONObject throws
     * ClassCastException.
     */
    public <T> T argument(String key) {
        if (arguments != null) {
            if (arguments instanceof Map) {
                return (T) ((Map) arguments).get(key);
            } else if (arguments instanceof JSONObject) {
                return (T) ((JSONObject) arguments).opt(key);
            } else {
                throw new ClassCastException();
            }
        } else {
            return null;
        }
    }

    public Object getArguments() {
        return arguments;
    }

    /**
     * Follows the same type rules as argument, but returns false when arguments is null.
     */
    public boolean hasArgument(String key) {
        if (arguments != null) {
            if (arguments instanceof Map) {
                return ((Map) arguments).containsKey(key);
            } else if (arguments instanceof JSONObject) {
                return ((JSONObject) arguments).has(key);
            } else {
                throw new ClassCastException();
            }
        } else {
            return false;
        }
    }
}
