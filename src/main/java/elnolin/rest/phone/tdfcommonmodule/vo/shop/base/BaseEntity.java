/*
 * Describes an organisation row: TABLE_NAME and the uppercase column-name constants name the
 * ENTITY table and its columns, and the private fields hold one row's values behind plain
 * accessors. It extends Base rather than BaseDiff and re-declares cloneBind abstract, so each
 * concrete subclass builds its own copy. Unlike BaseShop, nothing here intercepts key-based get or
 * set.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.shop.base;

import elnolin.rest.phone.tdfwidgetmodule.vo.Base;

public abstract class BaseEntity extends Base {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Table name paired with the column constants below; nothing in this class reads any of these
     * constants itself.
     */
    public static final String TABLE_NAME = "ENTITY";

    /** 组织名称 */
    public static final String NAME = "NAME";

    /** 所属行业 */
    public static final String INDUSTRY = "INDUSTRY";

    /**
     * Column for entityTypeId, which is held as a String id.
     */
    public static final String ENTITYTYPEID = "ENTITYTYPEID";

    /** 联系地址 */
    public static final String ADDRESS = "ADDRESS";

    /** 联系电话 */
    public static final String TEL = "TEL";

    /** 邮政编码 */
    public static final String ZIPCODE = "ZIPCODE";

    /** 负责人 */
    public static final String LINKMAN = "LINKMAN";

    /** 行业APPID*/
    public static final String APPID = "APPID";

    /**
    * 实体名称
    **/
    private String name;

    /**
     * 所属行业
     **/
    private int industry;

    /**
     * 实体类型
     **/
    private String entityTypeId;

    /**
     * 联系地址
     **/
    private String address;

    /**
     * 邮政编码
     **/
    private String zipcode;

    /**
     * 联系电话
     **/
    private String tel;

    /**
     * 联系人
     **/
    private String linkman;

    /**
     * 组织代码
     **/
    private String code;

    /**
     * 行业APPID
     */
    private String appId;

    /**
     * Left abstract so each concrete class, such as Entity, returns a new instance of its own
     * type.
     */
    @Override
    public abstract Object cloneBind();

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getEntityTypeId() {
        return entityTypeId;
    }

    /**
     * Primitive int, so an industry that was never set reads as 0.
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

    public String getTel() {
        return tel;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEntityTypeId(String entityTypeId) {
        this.entityTypeId = entityTypeId;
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

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * appId has its own column constant, APPID, and is read and written only through this getter
     * and setter.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
