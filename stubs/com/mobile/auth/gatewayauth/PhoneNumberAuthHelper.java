// Stands in for the phone-number sign-in SDK (com.mobile.auth.gatewayauth, a carrier sign-in
// service that is not served): a plain stand-in with no carrier gateway and no page of its own.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

/**
 * The sign-in helper. Its environment counts as available once the app's secret is set. Opening
 * the page loads the drawables that the page config names from the app's resources and reports
 * "600001" (page shown); the person on the page is played by clickLogin (a token, "600000") and
 * clickSwitchAccount ("700001"). Other failures use the stand-in's own codes below.
 */
public class PhoneNumberAuthHelper {
    /** No secret set, so no sign-in environment. */
    public static final String CODE_NO_ENVIRONMENT = "600900";
    /** A drawable that the page config names is missing. */
    public static final String CODE_PAGE_FAILED = "600901";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private String secret;
    private AuthUIConfig uiConfig;
    private boolean pageShown;
    private final Reporter reporter = new Reporter();

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secretInfo) {
        secret = secretInfo;
    }

    public boolean checkEnvAvailable() {
        return !TextUtils.isEmpty(secret);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /** Only the tests read it back: the sign-in page that would show the config is not played here. */
    public AuthUIConfig getAuthUIConfig() {
        return uiConfig;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void accelerateLoginPage(int timeoutMillis, PreLoginResultListener preLoginListener) {
        if (checkEnvAvailable()) {
            preLoginListener.onTokenSuccess("stand-in");
        } else {
            preLoginListener.onTokenFailed("stand-in", "no sign-in environment");
        }
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        if (!checkEnvAvailable()) {
            fail(CODE_NO_ENVIRONMENT, "no sign-in environment");
            return;
        }
        if (uiConfig != null) {
            for (String name : new String[] {"navReturnImgPath", "checkedImgPath", "uncheckedImgPath",
                    "logBtnBackgroundPath", "pageBackgroundPath"}) {
                Object drawable = uiConfig.get(name);
                if (drawable != null && context.getResources().getIdentifier(
                        (String) drawable, "drawable", context.getPackageName()) == 0) {
                    fail(CODE_PAGE_FAILED, "missing drawable " + drawable);
                    return;
                }
            }
        }
        pageShown = true;
        if (listener != null) {
            listener.onTokenSuccess(new TokenRet("600001", "page shown", null).toJson());
        }
    }

    /** The person taps the sign-in button on the shown page. */
    public void clickLogin() {
        if (pageShown && listener != null) {
            listener.onTokenSuccess(new TokenRet("600000", "ok", UUID.randomUUID().toString()).toJson());
        }
    }

    /** The person chooses another way to sign in. */
    public void clickSwitchAccount() {
        if (pageShown && listener != null) {
            listener.onTokenFailed(new TokenRet("700001", "switch account", null).toJson());
        }
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    private void fail(String code, String message) {
        if (listener != null) {
            listener.onTokenFailed(new TokenRet(code, message, null).toJson());
        }
    }

    public static class Reporter {
        public void setLoggerEnable(boolean enabled) {
            // The stand-in keeps no log.
        }
    }
}
