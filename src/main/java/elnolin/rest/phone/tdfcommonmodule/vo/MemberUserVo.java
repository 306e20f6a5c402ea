/*
 * Holds one member-user row of member, user, entity, shop, role and account fields, and offers
 * three ways to reach its data. These are typed getters and setters, get and set by field name
 * with boxed values, and getString and setString by field name with text converted through
 * ValueConverter. The by-name methods match keys with exact, case-sensitive string comparisons and
 * cover every field except joinMode. cloneBind and doClone produce a field-by-field copy. The
 * static constants hold int and string code values that the code in this class never reads.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import java.io.Serializable;

import convert.ValueConverter;

public class MemberUserVo implements Serializable, Cloneable{

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1;
    /**
     * Int codes whose names match the actionType field; nothing in this class checks actionType
     * against them, so any int can be stored.
     */
    public static int ACTIONTYPE_UNBIND = 1;
    public static int ACTIONTYPE_DELETE =2;

    public static int ACTIONTYPE_CHANGEBIND = 6;

    /**
     * STATUS_ADD and STATUS_WORKING share the value 1, and STATUS_NO_WORKING is 0, which is the
     * default of an unset int field. An object built with the no-argument constructor therefore
     * already equals STATUS_NO_WORKING in status and workStatus until they are set.
     */
    public static int STATUS_ADD = 1;
    public static int STATUS_DISABLE = 2;

    public static int STATUS_WORKING = 1;
    public static int STATUS_NO_WORKING = 0;

    /**
     * Entity type codes are strings, matching the String entityTypeId field, so comparisons must
     * use equals rather than ==.
     */
    public static final String ENTITY_TYPE_ID_BRANCH = "9";

    public static final String ENTITY_TYPE_ID_BRAND = "2";

    public static final String ENTITY_TYPE_ID_SHOP = "3";


    /**
     * Every field below except joinMode is reachable through the key-based methods, using the
     * field name itself as the key, for example set("shopName", value).
     */
    private String memberId;
    private String userId;
    private String entityId;
    /**
     * status, workStatus, actionType and industry are primitives: they default to 0 and can never
     * be null, so get returns them boxed as Integer.
     */
    private int status;
    private int workStatus;
    private String shopPicture;
    private String shopName;
    private String shopCode;
    private String userName;
    private String userPass;
    private String roleName;
    private int actionType;
    /**
     * time, profit and isRefesh are boxed and may be null; their typed getters return null as
     * stored rather than a default.
     */
    private Long time;
    private Double profit;
    private String address;
    private String phone1;
    private String id;
    private int industry;
    private String entityTypeId;
    private Short isRefesh;
    private String brandId;
    private String joinMode;


    /**
     * 新建对象
     */
    public MemberUserVo(){

    }

    /**
     * An int, while isRefesh is a Short; comparing the two unboxes isRefesh, which throws
     * NullPointerException when isRefesh is null.
     */
    public static final int ISREFRESH_YES=1;

    /**
     * 克隆新的BIND
     */
    public Object cloneBind(){
        // Builds a fresh instance and fills it through doClone, returning it as Object, so callers
        // must cast it back to MemberUserVo.
        MemberUserVo obj = new MemberUserVo();
        doClone(obj);
        return obj;
    }

    /**
     * 给新对象赋值
     */
    public void doClone(MemberUserVo obj){
        // Copies all 22 fields one by one into obj, overwriting whatever it held. References are
        // shared, not duplicated. Every reference field is a String or an immutable wrapper (Long,
        // Double, Short), so neither copy can change a value the other sees.
        obj.memberId = memberId;
        obj.userId = userId;
        obj.entityId = entityId;
        obj.status = status;
        obj.workStatus = workStatus;
        obj.shopPicture = shopPicture;
        obj.shopName = shopName;
        obj.shopCode = shopCode;
        obj.userName = userName;
        obj.userPass = userPass;
        obj.roleName = roleName;
        obj.actionType = actionType;
        obj.time = time;
        obj.profit = profit;
        obj.address = address;
        obj.phone1 = phone1;
        obj.id = id;
        obj.industry = industry;
        obj.entityTypeId = entityTypeId;
        obj.isRefesh = isRefesh;
        obj.brandId = brandId;
        obj.joinMode = joinMode;
    }

    /**
     * Empty: calling it leaves the object unchanged.
     */
    public void doTrimBind() {
    }

    /**
     * SET VALUE BY KEY
     */
    public void set(String key,Object newValue){
        // Each key is tested in turn, and the first match stores the value and returns. An unknown
        // or null key falls through and nothing changes, and joinMode cannot be set this way.
        // newValue is cast to the field's type, so a wrong type throws ClassCastException. A null
        // for status, workStatus, actionType or industry throws NullPointerException when unboxed
        // to int. Example: set("status", 2) stores 2, while set("status", "2") throws.
        if("memberId".equals(key)){memberId = (String)newValue;return;}
        if("userId".equals(key)){userId = (String)newValue;return;}
        if("entityId".equals(key)){entityId = (String)newValue;return;}
        if("status".equals(key)){status = (Integer)newValue;return;}
        if("workStatus".equals(key)){workStatus = (Integer)newValue;return;}
        if("shopPicture".equals(key)){shopPicture = (String)newValue;return;}
        if("shopName".equals(key)){shopName = (String)newValue;return;}
        if("shopCode".equals(key)){shopCode = (String)newValue;return;}
        if("userName".equals(key)){userName = (String)newValue;return;}
        if("userPass".equals(key)){userPass = (String)newValue;return;}
        if("roleName".equals(key)){roleName = (String)newValue;return;}
        if("actionType".equals(key)){actionType = (Integer)newValue;return;}
        if("time".equals(key)){time = (Long)newValue;return;}
        if("profit".equals(key)){profit = (Double)newValue;return;}
        if("address".equals(key)){address = (String)newValue;return;}
        if("phone1".equals(key)){phone1 = (String)newValue;return;}
        if("id".equals(key)){id = (String)newValue;return;}
        if("industry".equals(key)){industry = (Integer)newValue;return;}
        if("entityTypeId".equals(key)){entityTypeId = (String)newValue;return;}
        // isRefesh needs a Short: set("isRefesh", 1) passes an Integer and fails the cast, while
        // set("isRefesh", (short) 1) works.
        if("isRefesh".equals(key)){isRefesh = (Short)newValue;return;}
        if("brandId".equals(key)){brandId = (String)newValue;return;}
    }

    /**
     * GET VALUE BY KEY
     */
    public Object get(String key){
        // Returns the field named by key, boxing primitives, so a status of 3 comes back as
        // Integer 3. A null result can mean either an unknown key, joinMode included, or a known
        // field that is null, so callers cannot tell the two apart from the result.
        if("memberId".equals(key)){return memberId;}
        if("userId".equals(key)){return userId;}
        if("entityId".equals(key)){return entityId;}
        if("status".equals(key)){return status;}
        if("workStatus".equals(key)){return workStatus;}
        if("shopPicture".equals(key)){return shopPicture;}
        if("shopName".equals(key)){return shopName;}
        if("shopCode".equals(key)){return shopCode;}
        if("userName".equals(key)){return userName;}
        if("userPass".equals(key)){return userPass;}
        if("roleName".equals(key)){return roleName;}
        if("actionType".equals(key)){return actionType;}
        if("time".equals(key)){return time;}
        if("profit".equals(key)){return profit;}
        if("address".equals(key)){return address;}
        if("phone1".equals(key)){return phone1;}
        if("id".equals(key)){return id;}
        if("industry".equals(key)){return industry;}
        if("entityTypeId".equals(key)){return entityTypeId;}
        if("isRefesh".equals(key)){return isRefesh;}
        if("brandId".equals(key)){return brandId;}
        return null;
    }

    /**
     * 设置STRING类型的值
     */
    public void setString(String key,String newValue){
        // Numeric fields are converted through ValueConverter; the rest store newValue as given, null
        // included. An unknown or null key changes nothing.
        if("memberId".equals(key)){this.memberId = newValue;return;}
        if("userId".equals(key)){this.userId = newValue;return;}
        if("entityId".equals(key)){this.entityId = newValue;return;}
        // Example: setString("status", "2") stores 2 through ValueConverter.toInt, while
        // set("status", "2") would fail its cast, so this is the method to use when values arrive
        // as text.
        if("status".equals(key)){this.status = ValueConverter.toInt(newValue);return;}
        if("workStatus".equals(key)){this.workStatus = ValueConverter.toInt(newValue);return;}
        if("shopPicture".equals(key)){this.shopPicture = newValue;return;}
        if("shopName".equals(key)){this.shopName = newValue;return;}
        if("shopCode".equals(key)){this.shopCode = newValue;return;}
        if("userName".equals(key)){this.userName = newValue;return;}
        if("userPass".equals(key)){this.userPass = newValue;return;}
        if("roleName".equals(key)){this.roleName = newValue;return;}
        if("actionType".equals(key)){this.actionType = ValueConverter.toInt(newValue);return;}
        if("time".equals(key)){this.time = ValueConverter.toLong(newValue);return;}
        if("profit".equals(key)){this.profit = ValueConverter.toDouble(newValue);return;}
        if("address".equals(key)){this.address = newValue;return;}
        if("phone1".equals(key)){this.phone1 = newValue;return;}
        if("id".equals(key)){this.id = newValue;return;}
        if("industry".equals(key)){this.industry = ValueConverter.toInt(newValue);return;}
        if("entityTypeId".equals(key)){this.entityTypeId = newValue;return;}
        if("isRefesh".equals(key)){this.isRefesh = ValueConverter.toShort(newValue);return;}
        if("brandId".equals(key)){this.brandId = newValue;return;}
    }

    /**
     * 获取STRING类型的值
     */
    public String getString(String key){
        // Numeric fields are turned into text through ValueConverter. Unknown keys return null.
        if("memberId".equals(key)){return this.memberId;}
        if("userId".equals(key)){return this.userId;}
        if("entityId".equals(key)){return this.entityId;}
        if("status".equals(key)){return ValueConverter.fromInteger(status);}
        if("workStatus".equals(key)){return ValueConverter.fromInteger(workStatus);}
        if("shopPicture".equals(key)){return this.shopPicture;}
        if("shopName".equals(key)){return this.shopName;}
        if("shopCode".equals(key)){return this.shopCode;}
        if("userName".equals(key)){return this.userName;}
        if("userPass".equals(key)){return this.userPass;}
        if("roleName".equals(key)){return this.roleName;}
        if("actionType".equals(key)){return ValueConverter.fromInteger(actionType);}
        if("time".equals(key)){return ValueConverter.fromLong(time);}
        if("profit".equals(key)){return ValueConverter.fromDouble(profit);}
        if("address".equals(key)){return this.address;}
        if("phone1".equals(key)){return this.phone1;}
        if("id".equals(key)){return this.id;}
        if("industry".equals(key)){return ValueConverter.fromInteger(industry);}
        if("entityTypeId".equals(key)){return this.entityTypeId;}
        if("isRefesh".equals(key)){return ValueConverter.fromShort(isRefesh);}
        // joinMode has no key here either, so getString("joinMode") returns null just like an
        // unknown key.
        if("brandId".equals(key)){return this.brandId;}
        return null;
    }
    /**
     * SET
     */
    public void setMemberId(String memberId){
        this.memberId = memberId;
    }

    /**
     * GET
     */
    public String getMemberId(){
        return this.memberId;
    }
    /**
     * SET
     */
    public void setUserId(String userId){
        this.userId = userId;
    }

    /**
     * GET
     */
    public String getUserId(){
        return this.userId;
    }
    /**
     * SET
     */
    public void setEntityId(String entityId){
        this.entityId = entityId;
    }

    /**
     * GET
     */
    public String getEntityId(){
        return this.entityId;
    }
    /**
     * SET
     */
    public void setStatus(int status){
        this.status = status;
    }

    /**
     * GET
     */
    public int getStatus(){
        return this.status;
    }
    /**
     * SET
     */
    public void setWorkStatus(int workStatus){
        this.workStatus = workStatus;
    }

    /**
     * GET
     */
    public int getWorkStatus(){
        return this.workStatus;
    }
    /**
     * SET
     */
    public void setShopPicture(String shopPicture){
        this.shopPicture = shopPicture;
    }

    /**
     * GET
     */
    public String getShopPicture(){
        return this.shopPicture;
    }
    /**
     * SET
     */
    public void setShopName(String shopName){
        this.shopName = shopName;
    }

    /**
     * GET
     */
    public String getShopName(){
        return this.shopName;
    }
    /**
     * SET
     */
    public void setShopCode(String shopCode){
        this.shopCode = shopCode;
    }

    /**
     * GET
     */
    public String getShopCode(){
        return this.shopCode;
    }
    /**
     * SET
     */
    public void setUserName(String userName){
        this.userName = userName;
    }

    /**
     * GET
     */
    public String getUserName(){
        return this.userName;
    }
    /**
     * SET
     */
    public void setUserPass(String userPass){
        this.userPass = userPass;
    }

    /**
     * GET
     */
    public String getUserPass(){
        return this.userPass;
    }
    /**
     * SET
     */
    public void setRoleName(String roleName){
        this.roleName = roleName;
    }

    /**
     * GET
     */
    public String getRoleName(){
        return this.roleName;
    }
    /**
     * SET
     */
    public void setActionType(int actionType){
        this.actionType = actionType;
    }

    /**
     * GET
     */
    public int getActionType(){
        return this.actionType;
    }
    /**
     * SET
     */
    public void setTime(Long time){
        this.time = time;
    }

    /**
     * GET
     */
    public Long getTime(){
        return this.time;
    }
    /**
     * SET
     */
    public void setProfit(Double profit){
        this.profit = profit;
    }

    /**
     * GET
     */
    public Double getProfit(){
        return this.profit;
    }
    /**
     * SET
     */
    public void setAddress(String address){
        this.address = address;
    }

    /**
     * GET
     */
    public String getAddress(){
        return this.address;
    }
    /**
     * SET
     */
    public void setPhone1(String phone1){
        this.phone1 = phone1;
    }

    /**
     * GET
     */
    public String getPhone1(){
        return this.phone1;
    }
    /**
     * SET
     */
    public void setId(String id){
        this.id = id;
    }

    /**
     * GET
     */
    public String getId(){
        return this.id;
    }
    /**
     * SET
     */
    public void setIndustry(int industry){
        this.industry = industry;
    }

    /**
     * GET
     */
    public int getIndustry(){
        return this.industry;
    }
    /**
     * SET
     */
    public void setEntityTypeId(String entityTypeId){
        this.entityTypeId = entityTypeId;
    }

    /**
     * GET
     */
    public String getEntityTypeId(){
        return this.entityTypeId;
    }
    /**
     * SET
     */
    public void setIsRefesh(Short isRefesh){
        this.isRefesh = isRefesh;
    }

    /**
     * GET
     */
    public Short getIsRefesh(){
        return this.isRefesh;
    }
    /**
     * SET
     */
    public void setBrandId(String brandId){
        this.brandId = brandId;
    }

    /**
     * GET
     */
    public String getBrandId(){
        return this.brandId;
    }

    public String getItemId() {
        // These three give a list-item view of this row. The item id is the id field, and both
        // names are shopName, so a change to shopName changes both name views. OpenShopModeVo and
        // SignBillDateListVO offer the same three methods.
        return this.getId();
    }

    public String getItemName() {
        return this.getShopName();
    }

    public String getOrginName() {
        return this.getShopName();
    }

    /**
     * joinMode is reached only through this setter and its getter; doClone copies it, but set,
     * get, setString and getString do not handle it.
     */
    public void setJoinMode(String joinMode) {
        this.joinMode = joinMode;
    }

    public String getJoinMode() {
        return joinMode;
    }
}
