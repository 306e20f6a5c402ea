/*
 * Receives a parsed login token result, with one method for failure and one for success.
 */
package com.quadenor.tdf_auto_login_plugin

import com.mobile.auth.gatewayauth.model.TokenRet

interface TdfAutoLoginCallback {
    fun onTokenFailed(tokenRet: TokenRet)
    fun onTokenSuccess(tokenRet: TokenRet)
}
