/*
 * Holds a login response: member and entity tokens, a server root string, a session id, the user's
 * shop view, member start-work info and an isAddShop flag. All fields start null and are only read
 * and written through plain accessors, with no validation.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

public class CompositeLoginResultVo {

    private String memberToken;

    private String serverRoot;

    private String jSessionId;

    private String entityToken;

    private UserShopVo userShopVo;

    private MemberUserStartWorkVo memberInfoVo;

    /**
     * Boxed Integer, so it stays null when never set; unboxing a null value here throws
     * NullPointerException.
     */
    private Integer isAddShop;

    public String getEntityToken() {
        return entityToken;
    }

    public Integer getIsAddShop() {
        return isAddShop;
    }

    public MemberUserStartWorkVo getMemberInfoVo() {
        return memberInfoVo;
    }

    public String getMemberToken() {
        return memberToken;
    }

    public String getServerRoot() {
        return serverRoot;
    }

    public UserShopVo getUserShopVo() {
        return userShopVo;
    }

    /**
     * Lowercase j follows the field name jSessionId; the setter uses the same form.
     */
    public String getjSessionId() {
        return jSessionId;
    }

    public void setEntityToken(String entityToken) {
        this.entityToken = entityToken;
    }

    public void setIsAddShop(Integer isAddShop) {
        this.isAddShop = isAddShop;
    }

    public void setMemberInfoVo(MemberUserStartWorkVo memberInfoVo) {
        this.memberInfoVo = memberInfoVo;
    }

    public void setMemberToken(String memberToken) {
        this.memberToken = memberToken;
    }

    public void setServerRoot(String serverRoot) {
        this.serverRoot = serverRoot;
    }

    public void setUserShopVo(UserShopVo userShopVo) {
        this.userShopVo = userShopVo;
    }

    public void setjSessionId(String jSessionId) {
        this.jSessionId = jSessionId;
    }
}
