/*
 * Holds a flat set of name, contact, industry and location fields as a plain mutable bean. A
 * no-argument constructor makes an empty instance, and each property is then written and read
 * through its own setter and getter. No value is validated, trimmed or derived from another, and
 * no state is shared with other objects, so the methods can be called in any order.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.security;

/**
 * Has the same twenty-two fields, with the same names and types, as MallVo; nothing here converts
 * one class into the other, so copying between them means setting each property by hand.
 */
public class LeagueVo {
    private String address;
    private String adminPhone;
    private String areas;
    private String cityId;
    private String cityName;
    private String code;
    private String countryCode;
    private String countryId;
    private String countryName;
    private String englishName;
    private String entityId;
    /**
     * The only primitive field: it starts at 0 rather than null, so an industry that was never set
     * cannot be told apart from an explicit 0.
     */
    private int industry;
    private String linkMobile;
    private String linkman;
    private String name;
    private String provinceId;
    private String provinceName;
    private String spell;
    /**
     * Spelled streeId and streeName here and in the accessors, so the JavaBeans property names
     * derived from getStreeId and getStreeName use that same spelling.
     */
    private String streeId;
    private String streeName;
    private String townId;
    private String townName;

    /**
     * Leaves every String field null and industry at 0 until a setter runs.
     */
    public LeagueVo() {
    }

    /**
     * Getters return the stored value as is; any String field never set reads as null.
     */
    public String getAddress() {
        return this.address;
    }

    public String getAdminPhone() {
        return this.adminPhone;
    }

    public String getAreas() {
        return this.areas;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCode() {
        return this.code;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCountryId() {
        return this.countryId;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public String getEnglishName() {
        return this.englishName;
    }

    public String getEntityId() {
        return this.entityId;
    }

    public int getIndustry() {
        return this.industry;
    }

    public String getLinkMobile() {
        return this.linkMobile;
    }

    public String getLinkman() {
        return this.linkman;
    }

    public String getName() {
        return this.name;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public String getSpell() {
        return this.spell;
    }

    public String getStreeId() {
        return this.streeId;
    }

    public String getStreeName() {
        return this.streeName;
    }

    public String getTownId() {
        return this.townId;
    }

    public String getTownName() {
        return this.townName;
    }

    /**
     * Setters store the argument unchanged, accepting null, empty or untrimmed strings, and touch
     * no other field.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdminPhone(String adminPhone) {
        this.adminPhone = adminPhone;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setStreeId(String streeId) {
        this.streeId = streeId;
    }

    public void setStreeName(String streeName) {
        this.streeName = streeName;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }
}
