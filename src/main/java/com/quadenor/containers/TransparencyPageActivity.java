/*
 * Flutter Boost activity that shows its Flutter page over a see-through window. Before the normal
 * creation runs, onCreate clears the window and decor backgrounds and uses reflection on
 * Activity's hidden getActivityOptions and convertToTranslucent to turn the activity translucent;
 * any failure there is printed and creation continues. getBackgroundMode insists the launch intent
 * asked for a transparent background.
 */
package com.quadenor.containers;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.lang.reflect.Method;

public class TransparencyPageActivity extends FlutterBoostActivity {
    @Override
    public FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        // Throws unless launched with transparent mode, as TDFPageRouter does for its non-opaque
        // pages.
        if(super.getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.transparent)
            return super.getBackgroundMode();
        else throw new AssertionError("You *MUST* set FlutterActivity#backgroundMode correctly.");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setBackground(null);

            // Convert the activity to translucent via hidden Activity APIs
            Method opt = Activity.class.getDeclaredMethod("getActivityOptions");
            opt.setAccessible(true);
            Object options = opt.invoke(this);
            Class convert=null;
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            for(Class clz:classes){
                // Matched by a substring of the simple name because the listener type is hidden;
                // if several match, the last one wins.
                if(clz.getSimpleName().contains("TranslucentConversionListener")){
                    convert=clz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", convert, ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(this, null, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
    }
}
