/*
 * Abstract shop record built on BaseDiff: uppercase String constants name the SHOP table and its
 * columns, private fields hold one shop's values, and plain getters and setters expose them. The
 * key-based get, getString, set and setString handle only the exact lowercase keys "name" and
 * "code" by reading or writing those fields, and pass every other key to BaseDiff. A concrete
 * subclass implements cloneBind by creating its own instance and passing it to doClone, which
 * copies the BaseDiff state and then just four shop fields.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.security.base;

import elnolin.rest.phone.tdfwidgetmodule.vo.BaseDiff;

public abstract class BaseShop extends BaseDiff {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "SHOP";

    /**
     * Two short codes, 1 and 2, of the same type as the Short joinMode field; nothing in this
     * class compares joinMode with them.
     */
    public static final short JOIN_MODE_DERECT = 1;

    public static final short JOIN_MODE_JOIN = 2;

    /**
     * Held as a String, like cityId, so a comparison with a city id needs equals rather than ==.
     */
    public static final String HZ_CITY_ID = "78";

    public static final String SUBTYPE = "SUBTYPE";

    public static final String PRODUCTID = "PRODUCTID";

    public static final String SPID = "SPID";

    public static final String FILESERVERID = "FILESERVERID";

    public static final String CUSTOMERKIND = "CUSTOMERKIND";

    public static final String FILESERVER = "FILESERVER";

    /** 代码 */
    public static final String CODE = "CODE";

    /** 名称 */
    public static final String NAME = "NAME";

    public static final String MOBILE = "MOBILE";

    public static final String BRANDENTITYID = "BRANDENTITYID";

    public static final String BRANDID = "BRANDID";

    /** 是否淘宝店 */
    public static final String ISTAOBAO = "ISTAOBAO";

    /** 注册状态 */
    public static final String REGSTATUS = "REGSTATUS";

    public static final String CONTRYID = "CONTRYID";

    public static final String PROVINCEID = "PROVINCEID";

    /** 地址 */
    public static final String ADDRESS = "ADDRESS";

    public static final String CITYID = "CITYID";

    public static final String TOWNID = "TOWNID";

    public static final String SPELL = "SPELL";

    public static final String JOINMODE = "JOINMODE";

    /** 有效期 */
    public static final String EXPIRE = "EXPIRE";

    public static final String ISINIT = "ISINIT";

    public static final String STATUS = "STATUS";

    /** 行业类型 */
    private int industry;

    /** 编码 */
    private String code;

    /** 名称 */
    private String name;

    /** 业务类型，默认为：1 */
    private int businessType = 1;

    /**
     * Short rather than short, so null can stand for an unset value; the same holds for every
     * Short field below, while the int fields read 0 when never set.
     */
    private Short regStatus;

    private String contryId;

    private String fileServer;

    private String fileServerId;

    private String address;

    private String spell;

    private String logoImgUrl;

    private String townId;

    private String provinceId;

    private String cityId;

    private String brandId;

    private String brandEntityId;

    private String expire;

    private String mobile;

    private Short customerKind;

    private String spId;

    private String productId;

    private String subType;

    private Short joinMode;

    private Short isInit;

    private Short isTaobao;

    private Short status;

    public String getAddress() {
        return address;
    }

    public String getBrandEntityId() {
        return brandEntityId;
    }

    public String getBrandId() {
        return brandId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCode() {
        return code;
    }

    public String getContryId() {
        return contryId;
    }

    public Short getCustomerKind() {
        return customerKind;
    }

    public String getExpire() {
        return expire;
    }

    public String getFileServer() {
        return fileServer;
    }

    public String getFileServerId() {
        return fileServerId;
    }

    public int getIndustry() {
        return industry;
    }

    public Short getIsInit() {
        return isInit;
    }

    public Short getIsTaobao() {
        return isTaobao;
    }

    public Short getJoinMode() {
        return joinMode;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public Short getRegStatus() {
        return regStatus;
    }

    public String getSpId() {
        return spId;
    }

    public String getSpell() {
        return spell;
    }

    public Short getStatus() {
        return status;
    }

    public String getSubType() {
        return subType;
    }

    public String getTownId() {
        return townId;
    }

    /**
     * Re-declared abstract so each concrete subclass must return an instance of its own type;
     * doClone below fills in the shop part of that instance.
     */
    @Override
    public abstract Object cloneBind();

    /**
     * Matching is case-sensitive, so only exactly "name" or "code" read the fields here; the
     * uppercase NAME and CODE constants, a null key and all other keys are answered by
     * BaseDiff.get.
     */
    @Override
    public Object get(String key) {
        if ("name".equals(key)) {
            return name;
        } else if ("code".equals(key)) {
            return code;
        } else {
            return super.get(key);
        }
    }

    /**
     * Covers the same two keys as get; both fields are Strings, so getString("code") and
     * get("code") return the same reference.
     */
    @Override
    public String getString(String key) {
        if ("name".equals(key)) {
            return name;
        } else if ("code".equals(key)) {
            return code;
        } else {
            return super.getString(key);
        }
    }

    /**
     * The cast means a non-String value for "name" or "code" throws ClassCastException before the
     * field changes, while null is accepted and clears the field; any other key, "NAME" included,
     * goes unchanged to BaseDiff.set.
     */
    @Override
    public void set(String key, Object value) {
        if ("name".equals(key)) {
            this.name = (String) value;
            return;
        } else if ("code".equals(key)) {
            this.code = (String) value;
            return;
        } else {
            super.set(key, value);
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrandEntityId(String brandEntityId) {
        this.brandEntityId = brandEntityId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContryId(String contryId) {
        this.contryId = contryId;
    }

    public void setCustomerKind(Short customerKind) {
        this.customerKind = customerKind;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setFileServer(String fileServer) {
        this.fileServer = fileServer;
    }

    public void setFileServerId(String fileServerId) {
        this.fileServerId = fileServerId;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public void setIsInit(Short isInit) {
        this.isInit = isInit;
    }

    public void setIsTaobao(Short isTaobao) {
        this.isTaobao = isTaobao;
    }

    public void setJoinMode(Short joinMode) {
        this.joinMode = joinMode;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRegStatus(Short regStatus) {
        this.regStatus = regStatus;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    /**
     * String counterpart of set: no cast is needed, so any String, null included, is stored for
     * "name" and "code", and other keys go to BaseDiff.setString.
     */
    @Override
    public void setString(String key, String value) {
        if ("name".equals(key)) {
            this.name = value;
            return;
        } else if ("code".equals(key)) {
            this.code = value;
            return;
        } else {
            super.setString(key, value);
        }
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    /**
     * Copies the BaseDiff state first, then only code, name, joinMode and status; address, region
     * ids, brand ids, flags, businessType, industry and the rest keep whatever the target already
     * holds. For example, a freshly constructed clone keeps businessType 1 and industry 0 whatever
     * this object holds.
     */
    public void doClone(BaseShop clone) {
        super.doClone(clone);

        // The private fields of another instance are writable here because the access is inside
        // the declaring class; a null clone throws NullPointerException at the latest on this
        // line.
        clone.code = this.code;
        clone.name = this.name;
        clone.joinMode = this.joinMode;
        clone.status = this.status;
    }

}
