// Stands in for the phone-number sign-in SDK (com.mobile.auth.gatewayauth, a carrier sign-in
// service that is not served): a plain stand-in with no carrier gateway and no page of its own.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/** The look of the sign-in page: its values by setter name (e.g. "navReturnImgPath"). */
public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("appPrivacyOne", new String[] {name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("appPrivacyTwo", new String[] {name, url});
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return put("appPrivacyColor", new int[] {baseColor, protocolColor});
        }

        public Builder setNavColor(int color) {
            return put("navColor", color);
        }

        public Builder setNavTextColor(int color) {
            return put("navTextColor", color);
        }

        public Builder setNavReturnImgPath(String drawableName) {
            return put("navReturnImgPath", drawableName);
        }

        public Builder setNavReturnImgWidth(int width) {
            return put("navReturnImgWidth", width);
        }

        public Builder setNavReturnScaleType(ImageView.ScaleType scaleType) {
            return put("navReturnScaleType", scaleType);
        }

        public Builder setCheckedImgPath(String drawableName) {
            return put("checkedImgPath", drawableName);
        }

        public Builder setUncheckedImgPath(String drawableName) {
            return put("uncheckedImgPath", drawableName);
        }

        public Builder setLogBtnBackgroundPath(String drawableName) {
            return put("logBtnBackgroundPath", drawableName);
        }

        public Builder setPageBackgroundPath(String drawableName) {
            return put("pageBackgroundPath", drawableName);
        }

        public Builder setLogoOffsetY(int offset) {
            return put("logoOffsetY", offset);
        }

        public Builder setLogoWidth(int width) {
            return put("logoWidth", width);
        }

        public Builder setLogoHeight(int height) {
            return put("logoHeight", height);
        }

        public Builder setPrivacyTextSize(int size) {
            return put("privacyTextSize", size);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("privacyState", checked);
        }

        public Builder setSwitchAccText(String text) {
            return put("switchAccText", text);
        }

        public Builder setLogoImgDrawable(Drawable drawable) {
            return put("logoImgDrawable", drawable);
        }

        /**
         * Unlike the SDK, where the built config styles the carrier sign-in page, this stub only
         * keeps a copy of the setter values for get to read back.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
