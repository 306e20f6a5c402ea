/*
 * Error response fields, filled by Gson from the JSON body of a failed upload.
 */
package com.elnolin.nezha.bean;

public class SLSError {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
