/*
 * Shows an UnImplementDialog on the given activity, and does nothing when the activity is null.
 */
package com.melbera.tdf_channel.tip.manager;

import android.app.Activity;

import com.melbera.tdf_channel.tip.UnImplementDialog;

public class TipManager {

    public static void showTipDialog(Activity currentActivity,String channelSuffix,String exceptionContent,String  tipContent){

        if(null!=currentActivity){

            UnImplementDialog tipDialog=new UnImplementDialog();
            tipDialog.setExceptionContent(exceptionContent);
            tipDialog.setTipContent(tipContent);
            tipDialog.setChannelSuffix(channelSuffix);
            // Uses the framework fragment manager to match the android.app DialogFragment base,
            // under the tag "UnImplementDialog".
            tipDialog.show(currentActivity.getFragmentManager(),"UnImplementDialog");
        }
    }
}
