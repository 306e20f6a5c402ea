// Stands in for the phone-number sign-in SDK (com.mobile.auth.gatewayauth, a carrier sign-in
// service that is not served): a plain stand-in with no carrier gateway and no page of its own.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String message);
}
