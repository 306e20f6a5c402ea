package com.melbera.tdf_channel.callback;

/**
 * Answers one TDFEvent; TDFBasePlugin sends the first answer only.
 */
public interface TDFPluginCallback {
    void success(Object data);

    void error(Object data);
}
