/*
 * Shows a long-duration toast with a custom text layout and keeps at most one toast on screen
 * through the shared static toast field. Every show overload returns early on a null context and
 * works with the application context. Each then cancels the previous toast through clearToast,
 * inflates a fresh view through getTextToastView, and builds and shows a new Toast. The overloads
 * differ only in gravity, message source and duration.
 */
package com.quadenor.tdf_common_plugin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quadenor.tdf_common_plugin.R;

public class ToastUtil {

    /**
     * 当前显示的Toast
     */
    private static Toast toast;

    public static final int TEXT_TOAST_LAYOUT = R.layout.custom_toast_layout;//文字展示布局

    /**
     * Cancels and forgets the current toast, so the next call replaces it instead of queueing
     * behind it.
     */
    private static void clearToast() {
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
    }

    private static View getTextToastView(Context ctx, CharSequence charSequence) {
        // Inflated with no parent, so the layout_ attributes on the layout's root are not applied.
        // The layout must contain a TextView with id text.
        View v = LayoutInflater.from(ctx).inflate(TEXT_TOAST_LAYOUT, null);
        TextView tv = v.findViewById(R.id.text);
        tv.setText(charSequence);
        return v;
    }


    /**
     * 自定义显示Toast位置
     */
    @SuppressLint("DisableToastShow")
    public static void show(Context context, int gravity, String message) {
        if (context == null) {
            return;
        }
        // The application context keeps the static toast from holding on to the caller, such as an
        // Activity.
        Context contextAppLocal = context.getApplicationContext();

        if (contextAppLocal == null) {
            return;
        }

        clearToast();

        View view = getTextToastView(contextAppLocal, message);
        toast = new Toast(contextAppLocal);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    @SuppressLint("DisableToastShow")
    public static void show(Context context, String message) {
        if (context == null) {
            return;
        }
        Context contextAppLocal = context.getApplicationContext();

        if (contextAppLocal == null) {
            return;
        }

        clearToast();

        View view = getTextToastView(contextAppLocal, message);
        toast = new Toast(contextAppLocal);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }


    @SuppressLint("DisableToastShow")
    public static void show(Context context, int messageId) {

        if (context == null) {
            return;
        }
        Context contextAppLocal = context.getApplicationContext();

        if (contextAppLocal == null) {
            return;
        }

        clearToast();

        // getText keeps any styling in the string resource. An unknown id throws
        // Resources.NotFoundException after the previous toast has already been cancelled.
        View view = getTextToastView(contextAppLocal, (contextAppLocal).getResources().getText(messageId));

        toast = new Toast(contextAppLocal);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    @SuppressLint("DisableToastShow")
    public static void show(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        Context contextAppLocal = context.getApplicationContext();

        if (contextAppLocal == null) {
            return;
        }

        clearToast();

        View view = getTextToastView(contextAppLocal, message);
        toast = new Toast(contextAppLocal);
        toast.setView(view);
        // duration goes straight to the Toast, so callers pass Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.show();
    }

}
