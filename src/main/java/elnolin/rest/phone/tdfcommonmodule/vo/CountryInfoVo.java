package elnolin.rest.phone.tdfcommonmodule.vo;

/**
 * The country or region of a login: a country as CountryVo holds it.
 */
public class CountryInfoVo extends CountryVo {
}
