/*
 * Wraps a single CountryInfoVo field, null until set, exposed through a plain getter and setter.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

public class LoginInfoVo {

    /**
     * 当前国家或地区
     */
    private CountryInfoVo currentCountry;

    public CountryInfoVo getCurrentCountry() {
        return currentCountry;
    }

    public void setCurrentCountry(CountryInfoVo currentCountry) {
        this.currentCountry = currentCountry;
    }

}
