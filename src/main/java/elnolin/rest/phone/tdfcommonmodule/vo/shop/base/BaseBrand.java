/*
 * Holds a brand's data: its code, name, spell and kind, the entity id it belongs to, contact
 * details, region ids, and int industry and status codes. Concrete subclasses implement cloneBind
 * by creating their own instance and handing it to doClone, so a subclass copies only the fields
 * it adds itself, as Brand does. getEntityId and setEntityId override inherited members, so code
 * working through the base type reads and writes this class's entityId field.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.shop.base;

import elnolin.rest.phone.tdfwidgetmodule.vo.BaseDiff;

/**
 * Abstract brand record made of plain accessors and doClone. Unlike BaseShop, it does not override
 * key-based get or set, so every key goes to the base class.
 */
public abstract class BaseBrand extends BaseDiff {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 品牌编码
     */
    private String code;

    /**
     * 品牌名称
     */
    private String name;

    /**
     * 简拼
     */
    private String spell;

    /**
     * 品牌类型
     */
    private int brandKind;

    /**
     * 在entity中的id
     */
    private String entityId;

    /**
     * 品牌地址
     */
    private String address;

    /**
     * 品牌联系方式
     */
    private String tel;

    /**
     * 品牌联系人
     */
    private String linkman;

    /**
     * 邮编
     */
    private String zipCode;

    /**
     * countryCode and countryId are separate fields; nothing here derives one from the other, and
     * doClone copies each on its own.
     */
    private String countryCode;

    private String provinceId;

    private String cityId;

    private String countryId;

    private String townId;

    /**
     * 行业类型
     */
    private int industry;

    /**
     * 该品牌的状态
     */
    private int status;

    /**
     * Each concrete subclass supplies the instance; Brand, for example, builds a new Brand and
     * runs doClone on it.
     */
    @Override
    public abstract Object cloneBind();

    public String getAddress() {
        return address;
    }

    public int getBrandKind() {
        return brandKind;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryId() {
        return countryId;
    }

    /**
     * Overrides an inherited accessor, so callers holding the object as its base type get this
     * field; setEntityId below writes the same field.
     */
    @Override
    public String getEntityId() {
        return entityId;
    }

    /**
     * industry and status are ints, so an unset value reads as 0 rather than null.
     */
    public int getIndustry() {
        return industry;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getName() {
        return name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getSpell() {
        return spell;
    }

    public int getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getTownId() {
        return townId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrandKind(int brandKind) {
        this.brandKind = brandKind;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

    @Override
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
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

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * The base fields are copied first, then each field declared here.
     */
    public void doClone(BaseBrand clone) {
        super.doClone(clone);

        // Plain assignments: the clone shares each String reference with the source, and since
        // String is immutable a later setter call on either object replaces its own reference
        // without affecting the other; the int fields are copied by value.
        clone.code = this.code;
        clone.name = this.name;
        clone.spell = this.spell;
        clone.brandKind = this.brandKind;
        clone.entityId = this.entityId;
        clone.address = this.address;
        clone.tel = this.tel;
        clone.linkman = this.linkman;
        clone.zipCode = this.zipCode;
        clone.countryCode = this.countryCode;
        clone.provinceId = this.provinceId;
        clone.cityId = this.cityId;
        clone.countryId = this.countryId;
        clone.townId = this.townId;
        clone.industry = this.industry;
        clone.status = this.status;
    }

}
