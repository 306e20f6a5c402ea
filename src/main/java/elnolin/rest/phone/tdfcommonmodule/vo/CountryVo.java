/*
 * Serializable country record holding a code, default language, name, id, SMS flag, check pattern
 * and time zone. getItemId mirrors getId, and getItemName and getOrginName both build the same
 * label by appending the country code to the name.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CountryVo implements Serializable {

    private String countryCode;
    private String defaultLang;
    private String name;
    private String id;
    private int sendSms;
    private String checkPattern;
    private String timeZone;

    public String getCheckPattern() {
        return checkPattern;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDefaultLang() {
        return defaultLang;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return id;
    }

    /**
     * Plain string concatenation: the name "X" with the code "+1" gives "X+1", and a null part
     * appears as the text null.
     */
    public String getItemName() {
        return name + countryCode;
    }

    public String getName() {
        return name;
    }

    public String getOrginName() {
        return name + countryCode;
    }

    /**
     * Reads 0 when it was never set, because the field is a primitive int.
     */
    public int getSendSms() {
        return sendSms;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setCheckPattern(String checkPattern) {
        this.checkPattern = checkPattern;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDefaultLang(String defaultLang) {
        this.defaultLang = defaultLang;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setSendSms(int sendSms) {
        this.sendSms = sendSms;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
