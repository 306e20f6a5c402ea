/*
 * Carries one member's profile data: identifiers, name, phone and country code, a sex code and its
 * display text, an avatar url, role and shop names, and two int binding flags. Besides getters and
 * setters it offers a field-by-field copy through cloneBind and doClone, and name-keyed access
 * through getString/setString and get/set, where the attribute string must match a field name
 * exactly and case-sensitively. getString and setString cover only the String fields, while get
 * and set also reach isBind and isBindAli. Unknown names read as null and are ignored on write.
 */
package phone.rest.elnolin.template.vo;

import java.io.Serializable;

public class MemberExtendVo implements Serializable {

    /**
     * 男
     */
    public static int SEX_MAN = 1;
    /**
     * 女
     */
    public static int SEX_WOMAN = 2;

    private String id;

    private String userName;

    private String phone;

    private String memberId;

    private String userId;

    private String entityId;
    /**
     * 是否绑定微信
     */
    private int isBind;

    /**
     * 是否绑定支付宝
     */
    private int isBindAli;

    /**
     *性别  1:男   2:女
     */
    private String sex;

    /**
     * 默认用户头像/云微信头像
     */
    private String url;

    /**
     * 性别
     */
    private String sexStr;

    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 店铺名称
     */
    private String shopName;

    /**
     * 国家号码
     */
    private String countryCode;

    /**
     * 电话
     */
    private String phoneInfo;


    public String getId() {
        return id;
    }

    public void setId(String _v) {
        this.id = _v;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String _v) {
        this.userName = _v;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String _v) {
        this.phone = _v;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String _v) {
        this.memberId = _v;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String _v) {
        this.userId = _v;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String _v) {
        this.entityId = _v;
    }

    /**
     * The code is text, "1" for man and "2" for woman per the field's documentation, while SEX_MAN
     * and SEX_WOMAN are ints. sexStr is a separately set label, and nothing here derives one from
     * the other.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public int getIsBindAli() {
        return isBindAli;
    }

    public void setIsBindAli(int isBindAli) {
        this.isBindAli = isBindAli;
    }

    public String getSexStr() {
        return sexStr;
    }

    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhoneInfo() {
        return phoneInfo;
    }

    public void setPhoneInfo(String phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void doTrimBind() {

    }

    /**
     * Returns the new copy typed as Object, so callers must cast it. String fields are shared by
     * reference.
     */
    public Object cloneBind() {
        MemberExtendVo _v = new MemberExtendVo();
        doClone(_v);
        return _v;
    }

    /**
     * Copies each of the fifteen instance fields, both int flags included, onto the target through
     * its setters, overwriting whatever the target held.
     */
    public void doClone(MemberExtendVo _v) {
        _v.setId(this.getId());
        _v.setUserName(this.getUserName());
        _v.setPhone(this.getPhone());
        _v.setMemberId(this.getMemberId());
        _v.setUserId(this.getUserId());
        _v.setEntityId(this.getEntityId());
        _v.setSex(this.getSex());
        _v.setUrl(this.getUrl());
        _v.setIsBind(this.getIsBind());
        _v.setSexStr(this.getSexStr());
        _v.setRoleName(this.getRoleName());
        _v.setShopName(this.getShopName());
        _v.setCountryCode(this.getCountryCode());
        _v.setPhoneInfo(this.getPhoneInfo());
        _v.setIsBindAli(this.getIsBindAli());
    }

    /**
     * Tests the attribute against each field name in turn. isBind and isBindAli are not handled,
     * so asking for them returns null like an unknown name. A null attribute also yields null
     * because the literal is the receiver of equals.
     */
    public String getString(String attribute) {
        if ("id".equals(attribute)) {
            return id;
        }
        if ("userName".equals(attribute)) {
            return userName;
        }
        if ("phone".equals(attribute)) {
            return phone;
        }
        if ("memberId".equals(attribute)) {
            return memberId;
        }
        if ("userId".equals(attribute)) {
            return userId;
        }
        if ("entityId".equals(attribute)) {
            return entityId;
        }
        if ("sex".equals(attribute)) {
            return sex;
        }
        if ("url".equals(attribute)) {
            return url;
        }

        if ("sexStr".equals(attribute)) {
            return sexStr;
        }
        if ("roleName".equals(attribute)) {
            return roleName;
        }
        if ("shopName".equals(attribute)) {
            return shopName;
        }
        if ("countryCode".equals(attribute)) {
            return countryCode;
        }
        if ("phoneInfo".equals(attribute)) {
            return phoneInfo;
        }
        return null;
    }

    /**
     * Uses the same name matching as getString. Unrecognised names and the two int flags leave the
     * object unchanged.
     */
    public void setString(String attribute, String _v) {
        if ("id".equals(attribute)) {
            this.id = _v;
            return;
        }
        if ("userName".equals(attribute)) {
            this.userName = _v;
            return;
        }
        if ("phone".equals(attribute)) {
            this.phone = _v;
            return;
        }
        if ("memberId".equals(attribute)) {
            this.memberId = _v;
            return;
        }
        if ("userId".equals(attribute)) {
            this.userId = _v;
            return;
        }
        if ("entityId".equals(attribute)) {
            this.entityId = _v;
            return;
        }
        if ("sex".equals(attribute)) {
            this.sex = _v;
            return;
        }
        if ("url".equals(attribute)) {
            this.url = _v;
            return;
        }

        if ("sexStr".equals(attribute)) {
            this.sexStr = _v;
            return;
        }
        if ("roleName".equals(attribute)) {
            this.roleName = _v;
            return;
        }
        if ("shopName".equals(attribute)) {
            this.shopName = _v;
            return;
        }
        if ("countryCode".equals(attribute)) {
            this.countryCode = _v;
        }
        if ("phoneInfo".equals(attribute)) {
            this.phoneInfo = _v;
        }
    }

    /**
     * Like getString but also serves isBind and isBindAli, autoboxed to Integer. Example:
     * get("isBind") on a member whose isBind is 1 returns Integer 1.
     */
    public Object get(String attribute) {
        if ("id".equals(attribute)) {
            return id;
        }
        if ("userName".equals(attribute)) {
            return userName;
        }
        if ("phone".equals(attribute)) {
            return phone;
        }
        if ("memberId".equals(attribute)) {
            return memberId;
        }
        if ("userId".equals(attribute)) {
            return userId;
        }
        if ("entityId".equals(attribute)) {
            return entityId;
        }
        if ("sex".equals(attribute)) {
            return sex;
        }
        if ("url".equals(attribute)) {
            return url;
        }
        if ("isBind".equals(attribute)) {
            return isBind;
        }
        if ("sexStr".equals(attribute)) {
            return sexStr;
        }
        if ("roleName".equals(attribute)) {
            return roleName;
        }
        if ("shopName".equals(attribute)) {
            return shopName;
        }
        if ("countryCode".equals(attribute)) {
            return countryCode;
        }
        if ("phoneInfo".equals(attribute)) {
            return phoneInfo;
        }
        if ("isBindAli".equals(attribute)) {
            return isBindAli;
        }
        return null;
    }

    /**
     * Casts the value to the field's type: String for text fields and Integer for the two flags,
     * which is then unboxed to int. A value of another type throws ClassCastException, and a null
     * for isBind or isBindAli throws NullPointerException during unboxing.
     */
    public void set(String attribute, Object _v) {
        if ("id".equals(attribute)) {
            this.id = (String) _v;
            return;
        }
        if ("userName".equals(attribute)) {
            this.userName = (String) _v;
            return;
        }
        if ("phone".equals(attribute)) {
            this.phone = (String) _v;
            return;
        }
        if ("memberId".equals(attribute)) {
            this.memberId = (String) _v;
            return;
        }
        if ("userId".equals(attribute)) {
            this.userId = (String) _v;
            return;
        }
        if ("entityId".equals(attribute)) {
            this.entityId = (String) _v;
            return;
        }
        if ("sex".equals(attribute)) {
            this.sex = (String) _v;
            return;
        }
        if ("url".equals(attribute)) {
            this.url = (String) _v;
            return;
        }
        if ("isBind".equals(attribute)) {
            this.isBind = (Integer) _v;
            return;
        }
        if ("sexStr".equals(attribute)) {
            this.sexStr = (String) _v;
            return;
        }
        if ("roleName".equals(attribute)) {
            this.roleName = (String) _v;
            return;
        }
        if ("shopName".equals(attribute)) {
            this.shopName = (String) _v;
            return;
        }
        if ("countryCode".equals(attribute)) {
            this.countryCode = (String) _v;
            return;
        }
        if ("phoneInfo".equals(attribute)) {
            this.phoneInfo = (String) _v;
            return;
        }
        if ("isBindAli".equals(attribute)) {
            this.isBindAli = (Integer) _v;
            return;
        }
    }
}
