/*
 * Holds the data for one member starting work: a phone number with its country code, a status, an
 * entity type, a member id, a third-party type and id, and two nested objects. It is a plain
 * serializable holder in which every getter returns the field as stored and every setter
 * overwrites it without checks.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import java.io.Serializable;

public class MemberUserStartWorkVo implements Serializable{

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 国家代码
     */
    private String countryCode;

    /**
     * 工作和可用状态
     */
    private int status;

    private String entityType;

    private String memberId;


    /**
     * A primitive int, so an object never given a value reads 0 rather than null; the same holds
     * for status.
     */
    private int thirdType;


    private String  thirdPartyId;


    /**
     * Java serialization of this object also serializes the nested AuthenticationVo and
     * WorkShopVo, so each must be serializable unless it is left null.
     */
    private AuthenticationVo authenticationVo;

    private WorkShopVo workShopVo;

    public AuthenticationVo getAuthenticationVo() {
        return authenticationVo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public int getStatus() {
        return status;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public int getThirdType() {
        return thirdType;
    }

    public WorkShopVo getWorkShopVo() {
        return workShopVo;
    }

    public void setAuthenticationVo(AuthenticationVo authenticationVo) {
        this.authenticationVo = authenticationVo;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public void setWorkShopVo(WorkShopVo workShopVo) {
        this.workShopVo = workShopVo;
    }
}
