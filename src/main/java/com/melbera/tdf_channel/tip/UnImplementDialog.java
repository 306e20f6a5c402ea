/*
 * Dialog fragment that shows which channel suffix failed, the exception type and its description,
 * using a layout inflated from resources.
 */
package com.melbera.tdf_channel.tip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melbera.tdf_channel.R;

public class UnImplementDialog extends DialogFragment {
    private String channelSuffix;
    private String exceptionContent;
    private String tipContent;

    /**
     * Reads the three fields set through the setters, so they must be set before the fragment is
     * shown. Unset fields appear as "null" after the label prefixes.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because AlertDialog.Builder places the view itself through
        // setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tdf_channel_tip_dialog_layout,null);
        TextView titleView=view.findViewById(R.id.tdf_channel_tip_title);
        titleView.setText("tdf_channel异常提醒");

        TextView suffixView=view.findViewById(R.id.tdf_channel_tip_channel_suffix);
        suffixView.setText("channel后缀："+channelSuffix);

        TextView typeView=view.findViewById(R.id.tdf_channel_tip_exception_type);
        typeView.setText("异常类型："+exceptionContent);

        TextView descView=view.findViewById(R.id.tdf_channel_tip_exception_desc);
        descView.setText(tipContent);

        builder.setView(view);
        return builder.create();
    }


    /**
     * Each setter returns this so calls can be chained.
     */
    public UnImplementDialog setChannelSuffix(String channelSuffix) {
        this.channelSuffix = channelSuffix;
        return this;
    }

    public UnImplementDialog setExceptionContent(String exceptionContent) {
        this.exceptionContent = exceptionContent;
        return this;
    }

    public UnImplementDialog setTipContent(String tipContent) {
        this.tipContent = tipContent;
        return this;
    }
}
