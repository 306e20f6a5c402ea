package com.elnolin.nezha.bean;

/**
 * The gateway's answer to a token request, filled by Gson in TokenFetcher: code 1 on success, with
 * the SLSAuth inside data.data; otherwise errorCode and message.
 */
public class SLSAuthResp {
    private int code;
    private String errorCode;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private SLSAuth data;

        public SLSAuth getData() {
            return data;
        }
    }
}
