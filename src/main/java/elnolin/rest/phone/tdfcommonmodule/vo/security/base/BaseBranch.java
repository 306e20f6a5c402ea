/*
 * Serves as the base for a branch record, storing identifying, contact and hierarchy fields and
 * giving string-keyed access to six of them. getString and setString recognise branchCode,
 * branchName, contacts, tel, email and address, while get and set here recognise no key at all.
 * Subclasses implement cloneBind and can call doClone to copy this state into a new instance.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.security.base;

import elnolin.rest.phone.tdfwidgetmodule.vo.Base;

public abstract class BaseBranch extends Base {
    private static final long serialVersionUID = 1;
    private String address;
    private String attributeExt;
    private String branchCode;
    private String branchId;
    private String branchName;
    private String brandEntityId;
    private String contacts;
    private String email;
    private String entityId;
    /**
     * Starts at 0, so an unset industry reads the same as an explicit 0.
     */
    private int industry;
    /**
     * brandEntityId, entityId, branchId and parentEntityId have no key in getString or setString;
     * only their getters and setters reach them.
     */
    private String parentEntityId;
    private String tel;

    /**
     * Copies Base's state first, then nine fields; attributeExt, industry and parentEntityId are
     * not copied and keep whatever the target already holds.
     */
    public void doClone(BaseBranch baseBranch) {
        super.doClone(baseBranch);
        baseBranch.branchId = this.branchId;
        baseBranch.brandEntityId = this.brandEntityId;
        baseBranch.branchName = this.branchName;
        baseBranch.branchCode = this.branchCode;
        baseBranch.entityId = this.entityId;
        baseBranch.contacts = this.contacts;
        baseBranch.tel = this.tel;
        baseBranch.email = this.email;
        baseBranch.address = this.address;
    }

    /**
     * Subclasses create the concrete instance that doClone then fills.
     */
    public abstract Object cloneBind();

    /**
     * Returns null for every key and does not consult Base.
     */
    public Object get(String key) {
        return null;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAttributeExt() {
        return this.attributeExt;
    }

    public String getBranchCode() {
        return this.branchCode;
    }

    public String getBranchId() {
        return this.branchId;
    }

    public String getBranchName() {
        return this.branchName;
    }

    public String getBrandEntityId() {
        return this.brandEntityId;
    }

    public String getContacts() {
        return this.contacts;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEntityId() {
        return this.entityId;
    }

    public int getIndustry() {
        return this.industry;
    }

    public String getParentEntityId() {
        return this.parentEntityId;
    }

    /**
     * Keys are tested in order and the first match wins; anything else, such as branchId, falls
     * through to Base.getString.
     */
    public String getString(String key) {
        return "branchCode".equals(key) ? this.branchCode : ("branchName".equals(key) ? this.branchName : ("contacts".equals(key) ? this.contacts : ("tel".equals(key) ? this.tel : ("email".equals(key) ? this.email : ("address".equals(key) ? this.address : super.getString(key))))));
    }

    public String getTel() {
        return this.tel;
    }

    /**
     * Ignores every key and value.
     */
    public void set(String key, Object value) {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttributeExt(String attributeExt) {
        this.attributeExt = attributeExt;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBrandEntityId(String brandEntityId) {
        this.brandEntityId = brandEntityId;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public void setParentEntityId(String parentEntityId) {
        this.parentEntityId = parentEntityId;
    }

    /**
     * Matches the same six keys as getString and stores the string unchanged.
     */
    public void setString(String key, String value) {
        if ("branchCode".equals(key)) {
            this.branchCode = value;

        } else if ("branchName".equals(key)) {
            this.branchName = value;

        } else if ("contacts".equals(key)) {
            this.contacts = value;

        } else if ("tel".equals(key)) {
            this.tel = value;
        } else if ("email".equals(key)) {
            this.email = value;
        } else if ("address".equals(key)) {
            this.address = value;
        } else {
            // Unmatched keys go to Base.set with the string passed as an Object value, not to
            // Base.setString.
            super.set(key, value);
        }
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
