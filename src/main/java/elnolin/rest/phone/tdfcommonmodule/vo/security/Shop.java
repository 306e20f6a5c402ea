/*
 * Represents a shop that can appear as a selectable list item: it adds email, phone, locale,
 * keyword, kind and selection fields to BaseShop and exposes id and name through IMultiItem. Keyed
 * access through get, getString, set and setString handles the "email" key here and passes every
 * other key to BaseShop. cloneBind creates a new Shop and fills it through doClone, which runs
 * BaseShop's copy before adding email.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.security;

import elnolin.rest.phone.tdfcommonmodule.vo.security.base.BaseShop;
import elnolin.rest.phone.tdfwidgetmodule.listener.IMultiItem;
import elnolin.rest.phone.tdfwidgetmodule.vo.Base;

public class Shop extends BaseShop implements IMultiItem {
    public static final String CASHTYPE_PAD = "ANDROID";
    public static final String CASHTYPE_PC = "PC";
    public static final String HZ_CITY_ID = "78";
    private static final long serialVersionUID = 1;
    /**
     * Status codes are 0, 1 and 2; the join-mode and customer constants below reuse these values,
     * so compare them with equals rather than trusting their names.
     */
    public static final Short STATUS_INIT = 0;
    public static final Short STATUS_RUN = 1;
    public static final Short STATUS_STOP = 2;
    /**
     * Resulting values: CHAIN 1, JOIN 0, COOPERATE 2, JOIN2 2 and VENTURE 3, so COOPERATE and
     * JOIN2 cannot be told apart by value.
     */
    public static final Short JOINMODE_CHAIN = STATUS_RUN;
    public static final Short JOINMODE_JOIN = STATUS_INIT;
    public static final Short JOINMODE_COOPERATE = STATUS_STOP;
    public static final Short JOINMODE_VENTURE;
    public static final Short JOINMODE_JOIN2 = JOINMODE_COOPERATE;
    /**
     * COMMON_CUSTOMER comes out as 1 and CLOUD_CUSTOMER as 2.
     */
    public static final Short COMMON_CUSTOMER = JOINMODE_CHAIN;
    public static final Short CLOUD_CUSTOMER = JOINMODE_JOIN2;
    private String countryCode;
    private String countryId;
    private String email;
    private Short isSelected;
    private String keyword;
    private String lang;
    private String phone1;
    private Integer shopKind;

    static {
        // JOINMODE_VENTURE is a blank final assigned here; static initializers run in text order,
        // so this runs after every field initializer above.
        JOINMODE_VENTURE = (short) 3;
    }

    public Shop() {
    }

    public Object cloneBind() {
        Shop shop = new Shop();
        this.doClone(shop);
        return shop;
    }

    /**
     * Of this class's own fields only email is copied, so the other fields in the copy keep their
     * defaults.
     */
    public void doClone(Shop shop) {
        super.doClone(shop);
        shop.email = this.email;
    }

    public Object get(String key) {
        return "email".equals(key) ? this.email : super.get(key);
    }

    /**
     * True only when isSelected equals Base.TRUE, so a null isSelected reads as false.
     */
    public Boolean getCheckVal() {
        return Base.TRUE.equals(this.isSelected);
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCountryId() {
        return this.countryId;
    }

    public String getEmail() {
        return this.email;
    }

    public Short getIsSelected() {
        return this.isSelected;
    }

    /**
     * getItemId and getItemName answer IMultiItem with BaseShop's id and name, and getOrginName
     * returns the same name.
     */
    public String getItemId() {
        return getId();
    }

    public String getItemName() {
        return getName();
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getLang() {
        return this.lang;
    }

    public String getOrginName() {
        return getName();
    }

    public String getPhone1() {
        return this.phone1;
    }

    public Integer getShopKind() {
        return this.shopKind;
    }

    public String getString(String key) {
        return "email".equals(key) ? this.email : super.getString(key);
    }

    /**
     * A value for "email" must be a String or null; any other type makes the cast throw
     * ClassCastException.
     */
    public void set(String key, Object value) {
        if ("email".equals(key)) {
            this.email = (String) value;
        } else {
            super.set(key, value);
        }

    }

    /**
     * Unboxes checkVal, so a null argument throws NullPointerException.
     */
    public void setCheckVal(Boolean checkVal) {
        this.isSelected = checkVal.booleanValue() ? Base.TRUE : Base.FALSE;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsSelected(Short isSelected) {
        this.isSelected = isSelected;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setShopKind(Integer shopKind) {
        this.shopKind = shopKind;
    }

    public void setString(String key, String value) {
        if ("email".equals(key)) {
            this.email = value;
        } else {
            super.setString(key, value);
        }

    }
}
