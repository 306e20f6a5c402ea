/*
 * Converts between language_country code strings, such as zh_TW, and Locale objects, and applies a
 * chosen Locale to a Context's resources; TdfLanguagePlugin uses it for both of its requests.
 * Three static tables are filled once at class load and only read afterwards: mAllLanguages holds
 * full codes, while mLanguages and mHuwWeiLanguages are keyed by the prefixes en_ and zh_.
 * getSupportLanguage narrows the device locale from getLanguage to one table key, and
 * getLocaleByLanguage maps a key, a prefix fragment or null back to a Locale.
 */
package com.quadenor.tdf_language.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class LanguageUtil {
    //静态资源后台支持的语言编码
    private static final String LANGUAGE_CN = "zh_";
    private static final String LANGUAGE_US = "en_";
    /**
     * getLocaleByLanguage returns the entry whose key contains the given fragment, so en gives
     * ENGLISH, which has no country, unlike the en_US table entry.
     */
    private static HashMap<String, Locale> mLanguages = new HashMap<String, Locale>() {{
        put(LANGUAGE_US, Locale.ENGLISH);
        put(LANGUAGE_CN, Locale.SIMPLIFIED_CHINESE);
    }};
    private static HashMap<String, String> mHuwWeiLanguages = new HashMap<String, String>() {{
        put(LANGUAGE_US, LANGUAGE_US + "US");
        put(LANGUAGE_CN, LANGUAGE_CN + "CN");

    }};
    /**
     * The keys are compile-time constants declared below. Only the my entry lacks a country, so it
     * alone acts as a catch-all in getSupportLanguage.
     */
    private static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>() {{
        put(MOBILE_LANGUAGE_ZH_HK, Locale.TRADITIONAL_CHINESE);//zh-hk
        put(MOBILE_LANGUAGE_TW, Locale.TRADITIONAL_CHINESE);//zh-tw
        put(MOBILE_LANGUAGE_ZH_MO, Locale.TRADITIONAL_CHINESE);//zh-mo
        put(MOBILE_LANGUAGE_US, new Locale("en", "US"));//en-us
        put(MOBILE_LANGUAGE_CN, new Locale("zh", "CN"));//zh-cn
        put(MOBILE_LANGUAGE_TH, new Locale("th", "TH"));//th-th
        put(MOBILE_LANGUAGE_KO, Locale.KOREA);//ko-kr
        put(MOBILE_LANGUAGE_ES, new Locale("es", "ES"));//es-es
        put(MOBILE_LANGUAGE_MY, new Locale("my"));//my
        put(MOBILE_LANGUAGE_IT, new Locale("it", "IT"));//it-it
        put(MOBILE_LANGUAGE_DE, new Locale("de", "DE"));//de-de
    }};
    /**
     * 中文 繁体-香港
     */
    public static final String MOBILE_LANGUAGE_ZH_HK = "zh_HK";
    /**
     * 中文 繁体-澳门
     */
    public static final String MOBILE_LANGUAGE_ZH_MO = "zh_MO";
    /**
     * 中文 繁体-台湾
     */
    public static final String MOBILE_LANGUAGE_TW = "zh_TW";
    /**
     * 中文 简体
     */
    public static final String MOBILE_LANGUAGE_CN = "zh_CN";
    /**
     * 韩文
     */
    public static final String MOBILE_LANGUAGE_KO = "ko_KR";
    /**
     * 英文
     */
    public static final String MOBILE_LANGUAGE_US = "en_US";
    /**
     * 泰文
     */
    public static final String MOBILE_LANGUAGE_TH = "th_TH";
    /**
     * 西语
     */
    public static final String MOBILE_LANGUAGE_ES = "es_ES";
    /**
     * 缅文
     */
    public static final String MOBILE_LANGUAGE_MY = "my_rMM";
    /**
     * 意大利
     */
    public static final String MOBILE_LANGUAGE_IT = "it_IT";
    /**
     * 德语
     */
    public static final String MOBILE_LANGUAGE_DE = "de_DE";

    /**
     * @param languageType（eg: 原生语言内容: null or "" ）
     */
    public static void changeAppLanguage(Context ctx, String languageType) {
        //切换应用内语言的代码：
        Resources resources = ctx.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByLanguage(languageType);
        // setLocale exists from API 17; older releases only expose the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    //判断语言是否为英文
    public static boolean isEnglish() {
        // Compares the language only, so en, en_US and en_GB all count.
        Locale locale = Locale.getDefault();
        return locale.getLanguage().equals(Locale.ENGLISH.getLanguage());
    }

    //判断是否为中文组
    public static boolean isChineseGroup() {
        Locale locale = Locale.getDefault();
        // Matches only the language code zh, so zh_CN, zh_TW and zh_HK all count.
        return locale.getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    /**
     * The steps run in order. An exact table key returns its table Locale, and a fragment of en_
     * or zh_ returns the mLanguages entry. Anything else, null and empty included, returns the
     * default Locale itself when its language appears in mAllLanguages, and ENGLISH otherwise.
     * Example: with default de_AT, input fr_FR returns de_AT unchanged, since de is in the table.
     */
    public static Locale getLocaleByLanguage(String language) {
        if (isSupportLanguage(language)) {//静态资源支持语言
            return mAllLanguages.get(language);
        }
        if (isHuaWeiSupport(language)) {//原生支持语言
            for (String key : mLanguages.keySet()) {
                if (key.contains(language)) {
                    return mLanguages.get(key);
                }
            }
        }
        Locale locale = Locale.getDefault();//系统当前语言编码
        Iterator<String> iterator = mAllLanguages.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            String languageSupport = mAllLanguages.get(next).getLanguage();//HashMap对应的语言
            if (TextUtils.equals(languageSupport, locale.getLanguage())) {
                return locale;
            }
        }
        return Locale.ENGLISH;
    }

    /**
     * Returns the full code of the prefix that contains language, so zh gives zh_CN. Empty or
     * unmatched input gives en_US.
     */
    private static String getHuaWeiLanguage(String language) {
        Iterator<String> iterator = mHuwWeiLanguages.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (!isEmpty(language) && next.contains(language)) {
                return mHuwWeiLanguages.get(next);
            }
        }
        return MOBILE_LANGUAGE_US;
    }

    /**
     * Reads Resources.getSystem(), the device-wide configuration, not the Context resources that
     * changeAppLanguage updates.
     */
    public static String getLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = Resources.getSystem().getConfiguration().locale;
        }
        // A null first locale gives an empty string, which getSupportLanguage turns into en_US.
        if (locale != null) {
            // For example zh_TW. A locale without a country gives a trailing underscore, such as
            // en_.
            return locale.getLanguage() + "_" + locale.getCountry();
        }
        return "";
    }

    public static String getSupportLanguage() {
        return getSupportLanguage(getLanguage());
    }

    /**
     * Traces: de_DE is a key and returns as is. es_MX and en_GB pass no test and end as en_US. en_
     * and zh_ reach the prefix check and give en_US and zh_CN.
     */
    private static String getSupportLanguage(String language) {
        if (isSupportLanguage(language)) {//静态资源是否支持语言本身
            return language;
        }
        // A table locale without a country covers its language in every country, so "my_MM"
        // gives the "my_rMM" key.
        for (String key : mAllLanguages.keySet()) {
            Locale locale = mAllLanguages.get(key);
            if (locale.getCountry().isEmpty() && language.startsWith(locale.getLanguage() + "_")) {
                return key;
            }
        }
        if (isHuaWeiSupport(language)) {//原生语言是否支持语言本身
            return getHuaWeiLanguage(language);
        }
        return MOBILE_LANGUAGE_US;
    }

    private static boolean isSupportLanguage(String language) {
        return mAllLanguages.containsKey(language);
    }

    /**
     * True when language is a non-empty substring of en_ or zh_, such as zh or zh_. A full code
     * like zh_CN is longer and gives false.
     */
    private static boolean isHuaWeiSupport(String language) {
        Iterator<String> iterator = mHuwWeiLanguages.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (!isEmpty(language) && next.contains(language)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
