/*
 * Serializable holder of an auth token, user id, entity type and brand entity id. Int constants 0
 * to 5 name the entity types.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import java.io.Serializable;

public class AuthenticationVo implements Serializable {

    /**
     * Fixed explicitly so serialized copies stay readable across compatible class changes;
     * changing it makes older copies fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 单店
     **/
    public static final int ENTITY_TYPE_SINGLE = 0;

    /**
     * 品牌
     **/
    public static final int ENTITY_TYPE_BRAND = 1;

    /**
     * 品牌子公司
     **/
    public static final int ENTITY_TYPE_BRSHOP = 2;

    /**
     * 连锁加盟店
     **/
    public static final int ENTITY_TYPE_BRANCH = 3;

    /**
     * 商盟
     **/
    public static final int ENTITY_TYPE_MALL = 4;

    /**
     * 联盟组织
     **/
    public static final int ENTITY_TYPE_LEAGUE = 5;

    /**
     * token
     **/
    private String token;

    /**
     * 用户ID
     **/
    private String userId;

    /**
     * 实体类型
     **/
    private int entityType;

    /**
     * 品牌entityId
     **/
    private String brandEntityId;

    public String getBrandEntityId() {
        return brandEntityId;
    }

    /**
     * A field that was never set reads 0, the same as ENTITY_TYPE_SINGLE; the setter accepts any
     * int, not only the constants 0 to 5.
     */
    public int getEntityType() {
        return entityType;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setBrandEntityId(String brandEntityId) {
        this.brandEntityId = brandEntityId;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
