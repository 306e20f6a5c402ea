/*
 * Extends the base user record with role, department, code and entityPwd fields and with text
 * forms of three authorization levels. Its by-name accessors check these extra names first and
 * then defer to BaseUser. cloneBind builds a new User and fills it through the doClone overload
 * that copies both levels.
 */
package elnolin.rest.phone.tdfwidgetmodule.vo;

public class User extends BaseUser {
	private static final long serialVersionUID = 1L;

	public static final String EMPTY_USER_ID = "<EMPTY_USER>";
	public static final String CUSTOMER_ID = "0";


	public String roleName;
	public String roleId;
	public static Short NO_ADMIN = 0;
	private String entityPwd;
	private String code;
	public String roleMemo;

	private String departmentId;
	private String departmentName;

	//授权级别
	private String isAllShopStr;
	private String isAllPlateStr;//授权级别
	private String isAllBranchStr;//授权级别

	public User() {

	}

	@Override
	public Object cloneBind() {
		final User entity = new User();
		// Because entity is typed User, this call picks doClone(User), which copies the fields of
		// this class and, through super.doClone, those of the classes above it.
		this.doClone(entity);
		return entity;
	}

	/**
	 * Copies the role, code, entityPwd, department and authorization text fields after the
	 * inherited ones. It is an overload of BaseUser.doClone, not an override, so a call through a
	 * BaseUser reference copies only the inherited fields.
	 */
	public void doClone(User entity) {
		super.doClone(entity);
		entity.roleId = roleId;
		entity.roleName = roleName;
		entity.roleMemo = roleMemo;
		entity.isAllShopStr = this.isAllShopStr;
		entity.isAllPlateStr = this.isAllPlateStr;
		entity.isAllBranchStr = this.isAllBranchStr;
		entity.code = this.code;
		entity.entityPwd = this.entityPwd;
		entity.departmentId = this.departmentId;
		entity.departmentName = this.departmentName;
	}

	/**
	 * Only roleName is trimmed here; code, entityPwd, roleId and the other text fields added by
	 * this class keep any surrounding whitespace.
	 */
	public void doTrimBind() {
		super.doTrimBind();
		this.roleName = roleName != null ? roleName.trim() : this.roleName;
	}

	/**
	 * Only roleName, code and entityPwd are reachable by name here; roleId, roleMemo and the
	 * department fields are not, and such names go on to BaseUser.
	 */
	public Object get(String property) {
		if ("roleName".equals(property)) {
			return this.roleName;
		}
		if ("code".equals(property)) {
			return this.code;
		}
		if ("entityPwd".equals(property)) {
			return this.entityPwd;
		}
		return super.get(property);
	}

	public String getCode() {
		return code;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getEntityPwd() {
		return entityPwd;
	}

	public String getIsAllBranchStr() {
		return isAllBranchStr;
	}

	public String getIsAllPlateStr() {
		return isAllPlateStr;
	}

	public String getIsAllShopStr() {
		return isAllShopStr;
	}

	/**
	 * Returns the pwd field rather than the inherited password field, so getPassword() and
	 * get("password") can give different values when the two fields differ.
	 */
	public String getPassword() {
		return this.getPwd();
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleMemo() {
		return roleMemo;
	}

	public String getRoleName() {
		return roleName;
	}

	/**
	 * Besides the names get knows, this also answers for the three authorization text fields.
	 * These are stored apart from BaseUser's Short flags, and nothing in this class keeps a text
	 * field and its flag in step.
	 */
	public String getString(String property) {
		if ("roleName".equals(property)) {
			return this.roleName;
		}
		if ("isAllShopStr".equals(property)) {
			return this.isAllShopStr;
		}
		if ("isAllPlateStr".equals(property)) {
			return this.isAllPlateStr;
		}
		if ("isAllBranchStr".equals(property)) {
			return this.isAllBranchStr;
		}
		if ("code".equals(property)) {
			return this.code;
		}
		if ("entityPwd".equals(property)) {
			return this.entityPwd;
		}
		return super.getString(property);
	}

	/**
	 * Casts to String, so a non-String value for these names throws ClassCastException. The three
	 * authorization text fields are not handled here and their names fall through to BaseUser.
	 */
	public void set(String property, Object value) {
		if ("roleName".equals(property)) {
			this.roleName = (String) value;
			return;
		}
		if ("code".equals(property)) {
			this.code = (String) value;
			return;
		}
		if ("entityPwd".equals(property)) {
			this.entityPwd = (String) value;
			return;
		}
		super.set(property, value);
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setEntityPwd(String entityPwd) {
		this.entityPwd = entityPwd;
	}

	public void setIsAllBranchStr(String isAllBranchStr) {
		this.isAllBranchStr = isAllBranchStr;
	}

	public void setIsAllPlateStr(String isAllPlateStr) {
		this.isAllPlateStr = isAllPlateStr;
	}

	public void setIsAllShopStr(String isAllShopStr) {
		this.isAllShopStr = isAllShopStr;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleMemo(String roleMemo) {
		this.roleMemo = roleMemo;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Mirrors getString name for name, so every name it can read by text it can also write by
	 * text.
	 */
	public void setString(String property, String value) {
		if ("roleName".equals(property)) {
			this.roleName = value;
			return;
		}
		if ("isAllShopStr".equals(property)) {
			this.isAllShopStr = value;
			return;
		}
		if ("isAllPlateStr".equals(property)) {
			this.isAllPlateStr = value;
			return;
		}
		if ("isAllBranchStr".equals(property)) {
			this.isAllBranchStr = value;
			return;
		}
		if ("code".equals(property)) {
			this.code = value;
			return;
		}
		if ("entityPwd".equals(property)) {
			this.entityPwd = value;
			return;
		}
		super.setString(property, value);
	}
}
