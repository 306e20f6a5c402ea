// Stands in for the phone-number sign-in SDK (com.mobile.auth.gatewayauth, a carrier sign-in
// service that is not served): a plain stand-in with no carrier gateway and no page of its own.
package com.mobile.auth.gatewayauth;

/** Receives each result of the sign-in page as the JSON of a TokenRet. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
