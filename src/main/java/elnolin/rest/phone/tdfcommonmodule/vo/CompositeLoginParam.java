/*
 * Request body for a combined login call: one mutable object carries the login type plus whichever
 * credential fields that type uses, such as mobile and verification code, password, WeChat profile
 * data, third-party ids or member tokens. Integer constants name the login types and the result
 * statuses, but nothing in the class ties a field to a type or checks that fields are set; every
 * accessor just stores or returns its field. Unset strings read null and unset ints read 0, which
 * matches none of the login type constants.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

/**
 * The status constants are boxed Integer while the type constants are int, so compare a status
 * with equals or after unboxing, since == between two Integer objects tests identity.
 */
public class CompositeLoginParam {
    /**
     * 手机号密码登录
     **/
    public static final int MOBILE_PASSWORD_LOGIN = 1;
    /**
     * 手机验证码登录
     **/
    public static final int MOBILE_VER_CODE_LOGIN = 2;
    /**
     * 微信登录
     **/
    public static final int WEI_XIN_LOGIN = 3;
    /**
     * 老版本Token登录
     **/
    public static final int TOKEN_LOGIN_OLD = 3;
    /**
     * Token登录
     **/
    public static final int TOKEN_LOGIN = 4;
    /**
     * 验证码注册并登录
     **/
    public static final int MOBILE_VER_CODE_REGISTER_LOGIN = 5;
    /**
     * 微信更换手机登录
     **/
    public static final int WEI_XIN_CHANGE_MOBILE_LOGIN = 6;
    /**
     * 口碑更换手机登录
     */
    public static final int KOUBEI_CHANGE_MOBILE_LOGIN = 8;

    /**
     * 状态-选择门店
     **/
    public static final Integer STATUS_SELECT_SHOP = 1;
    /**
     * 状态-开始上工
     **/
    public static final Integer STATUS_START_WORK = 2;
    /**
     * 状态-其他设备登录
     **/
    public static final Integer STATUS_OTHER_DEVICE_LOGIN = 3;
    /**
     * 状态-手机号未注册
     **/
    public static final Integer STATUS_MOBILE_NO_REGISTER = 4;
    /**
     * 状态-手机号异常
     **/
    public static final Integer STATUS_MOBILE_ANOMALY = 5;

    /**
     * 开店服务登录.
     */
    public static final int OPEN_SHOP = 7;

    /**
     * 支付宝登录.
     */
    public static final int ALI_LOGIN = 7;

    /**
     * 支付宝登录.
     */
    public static final int ALI_LOGIN_2 = 8;

    /**
     * 手机号
     **/
    private String mobile;

    /**
     * 验证码
     **/
    private String verCode;

    /**
     * Plain int flag that is 0 until set; no constant in this class defines its other values.
     */
    private int isEnterprise;

    private String entityId;

    private String userId;

    /**
     * 登录类型
     */
    private int loginType;

    private String password;

    private String appKey;

    /**
     * 微信头像地址
     */
    private String weixinImgUrl;

    private String weixinName;

    private String weixinSex;

    /**
     * 国家或地区编号
     */
    private String countryCode;

    private String deviceId;

    /**
     * 第三方类型
     */
    private int thirdType;

    /**
     * 第三方平台中的标识
     */
    private String thirdPartyId;

    /**
     * Separate from thirdPartyCode; setting one leaves the other untouched.
     */
    private String code;

    private String thirdPartyCode;

    private String memberId;

    private String memberToken;

    /**
     * Distinct from userId; the two are stored and returned independently.
     */
    private String memberUserId;

    public String getAppKey() {
        return appKey;
    }

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEntityId() {
        return entityId;
    }

    public int getIsEnterprise() {
        return isEnterprise;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberToken() {
        return memberToken;
    }

    public String getMemberUserId() {
        return memberUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getThirdPartyCode() {
        return thirdPartyCode;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public int getThirdType() {
        return thirdType;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerCode() {
        return verCode;
    }

    public String getWeixinImgUrl() {
        return weixinImgUrl;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public String getWeixinSex() {
        return weixinSex;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setIsEnterprise(int isEnterprise) {
        this.isEnterprise = isEnterprise;
    }

    /**
     * Takes any int. The values 3, 7 and 8 each match two constants (WEI_XIN_LOGIN and
     * TOKEN_LOGIN_OLD, OPEN_SHOP and ALI_LOGIN, KOUBEI_CHANGE_MOBILE_LOGIN and ALI_LOGIN_2), so
     * the stored value alone cannot say which of the pair was meant.
     */
    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberToken(String memberToken) {
        this.memberToken = memberToken;
    }

    public void setMemberUserId(String memberUserId) {
        this.memberUserId = memberUserId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setThirdPartyCode(String thirdPartyCode) {
        this.thirdPartyCode = thirdPartyCode;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    /**
     * Any int is accepted; no constant in this class lists the third-party types.
     */
    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setWeixinImgUrl(String weixinImgUrl) {
        this.weixinImgUrl = weixinImgUrl;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public void setWeixinSex(String weixinSex) {
        this.weixinSex = weixinSex;
    }
}
