/*
 * Extends the base employee record with user and role data, sex text, image server and path pairs,
 * an introduction, avatar, country code, an employee id, frozen and login status, and work age.
 * Values move through typed getters and setters, through cloneBind with doClone for copies,
 * through doTrimBind to strip whitespace, and through key-based get, set, getString and setString,
 * where each key is the field name and unknown keys go to the base class. workAge is the one field
 * whose text form is converted, through ValueConverter.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.security;

import convert.ValueConverter;

import elnolin.rest.phone.tdfcommonmodule.vo.security.base.BaseEmployee;

/**
 * 员工信息
 * 
 */
public class Employee extends BaseEmployee {
	private static final long serialVersionUID = 1L;
	/**
	 * These sex codes are Short objects boxed from int literals; compare them with equals, since
	 * == only happens to work because small Short values are cached.
	 */
	public static Short SEX_MALE_DEFAULT = 0;
	public static Short SEX_MALE = 1;
	public static Short SEX_FEMALE = 2;
	private String userId;

	private String headImgUrl;
	private String userName;
	private String roleName;
	private String roleId;
	private String sexStr;
	private String server;
	private String path;
	private String frontServer;
	private String frontPath;
	private String backServer;
	private String backPath;
	/**
	 * 描述
	 */
	private String introduce;

	/**
	 * avatarUrl, countryCode, employId and headImgUrl have only typed accessors; they have no key
	 * in the key-based methods, so such keys go to the base class.
	 */
	private String avatarUrl;
	private String countryCode;
	private String employId;
	/**
	 * frozenStatus and loginStatus are primitives, so they default to 0 and false, and neither has
	 * a key in get, set, getString or setString.
	 */
	private int frozenStatus;
	/**
	 * 记录员工登陆状态 true为在线，false为离线
	 */
	private boolean loginStatus;
	/**
	 * 工龄
	 */
	private Integer workAge;

	public Employee() {
		super();
	}
	
	public String getSexStr() {
		return sexStr;
	}

	public void setSexStr(String sexStr) {
		this.sexStr = sexStr;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Returns Object, so callers cast the result to Employee; the new instance is filled by
	 * doClone(Employee).
	 */
	@Override
	public Object cloneBind() {
		Employee bean = new Employee();
		doClone(bean);
		return bean;
	}

	/**
	 * Base fields are copied first, then the listed strings, workAge and the two status fields.
	 * These are shared by reference, and String and Integer are immutable.
	 */
	public void doClone(Employee bean) {
		super.doClone(bean);
		bean.userId = userId;
		bean.userName = userName;
		bean.roleName = roleName;
		bean.roleId = roleId;
		bean.sexStr = sexStr;

		bean.server = server;
		bean.path = path;	
		bean.frontServer = frontServer;
		bean.frontPath = frontPath;
		bean.backServer = backServer;
		bean.backPath = backPath;
		bean.introduce = this.introduce;
		bean.workAge = this.workAge;
		bean.avatarUrl = this.avatarUrl;
		bean.countryCode = this.countryCode;
		bean.employId = this.employId;
		bean.headImgUrl = this.headImgUrl;
		bean.frozenStatus = this.frozenStatus;
		bean.loginStatus = this.loginStatus;
	}

	@Override
	public void doTrimBind() {
		// Base fields are trimmed first; each string here is trimmed only when non-null, so null
		// stays null, and fields without a trim line keep their spaces. Example: a userName of "
		// abc " becomes "abc".
		super.doTrimBind();
		userId = userId != null ? userId.trim() : userId;
		userName = userName != null ? userName.trim() : userName;
		roleName = roleName != null ? roleName.trim() : roleName;
		roleId = roleId != null ? roleId.trim() : roleId;
		sexStr = sexStr != null ? sexStr.trim() : sexStr;
		
		server = server != null ? server.trim() : server;
		path = path != null ? path.trim() : path;
		frontServer = frontServer != null ? frontServer.trim() : frontServer;
		frontPath = frontPath != null ? frontPath.trim() : frontPath;
		backServer = backServer != null ? backServer.trim() : backServer;
		backPath = backPath != null ? backPath.trim() : backPath;
		introduce = introduce == null ? null : introduce.trim();
	}

	/**
	 * Returns each field as its stored type, so workAge comes back as an Integer or null, not as
	 * text; any other key is answered by super.get.
	 */
	@Override
	public Object get(String key) {
		super.get(key);
		if ("userId".equals(key)) {
			return userId;
		} else if ("userName".equals(key)) {
			return userName;
		} else if ("roleName".equals(key)) {
			return roleName;
		} else if ("roleId".equals(key)) {
			return roleId;
		} else if ("sexStr".equals(key)) {
			return sexStr;
		} else if ("server".equals(key)) {
			return server;
		} else if ("path".equals(key)) {
			return path;
		} else if ("frontServer".equals(key)) {
			return frontServer;
		} else if ("frontPath".equals(key)) {
			return frontPath;
		} else if ("backServer".equals(key)) {
			return backServer;
		} else if ("backPath".equals(key)) {
			return backPath;
		} else if ("introduce".equals(key)) {
			return introduce;
		} else if ("workAge".equals(key)) {
			return workAge;
		}
		return super.get(key);
	}

	/**
	 * Each matched key casts the value to String, so a non-String value throws ClassCastException,
	 * while a null value passes the cast and clears the field.
	 */
	@Override
	public void set(String key, Object value) {
		super.set(key, value);
		if ("userId".equals(key)) {
			this.userId = (String) value;
		} else if ("userName".equals(key)) {
			this.userName = (String) value;
		} else if ("roleName".equals(key)) {
			this.roleName = (String) value;
		} else if ("roleId".equals(key)) {
			this.roleId = (String) value;
		} else if ("sexStr".equals(key)) {
			this.sexStr = (String) value;
		} else if ("server".equals(key)) {
			this.server = (String) value;
		} else if ("path".equals(key)) {
			this.path = (String) value;
		} else if ("frontServer".equals(key)) {
			this.frontServer = (String) value;
		} else if ("frontPath".equals(key)) {
			this.frontPath = (String) value;
		} else if ("backServer".equals(key)) {
			this.backServer = (String) value;
		} else if ("backPath".equals(key)) {
			this.backPath = (String) value;
		} else if ("introduce".equals(key)) {
			this.introduce = (String) value;
		} else if ("workAge".equals(key)) {
			// workAge must arrive as text, which ValueConverter parses; passing an Integer here
			// fails at the cast.
			this.workAge = ValueConverter.toInteger((String)value);
		} else {
			super.set(key, value);
		}
	}

	/**
	 * This uses the same keys as set, with workAge text parsed by ValueConverter.toInteger.
	 */
	@Override
	public void setString(String key, String value) {
		super.setString(key, value);
		if ("userId".equals(key)) {
			userId = value;
		} else if ("userName".equals(key)) {
			userName = value;
		} else if ("roleName".equals(key)) {
			roleName = value;
		} else if ("roleId".equals(key)) {
			roleId = value;
		} else if ("sexStr".equals(key)) {
			sexStr = value;
		} else if ("server".equals(key)) {
			server = value;
		} else if ("path".equals(key)) {
			path = value;
		} else if ("frontServer".equals(key)) {
			this.frontServer = value;
		} else if ("frontPath".equals(key)) {
			this.frontPath = value;
		} else if ("backServer".equals(key)) {
			this.backServer = value;
		} else if ("backPath".equals(key)) {
			this.backPath = value;
		} else if ("introduce".equals(key)) {
			this.introduce = value;
		} else if ("workAge".equals(key)) {
			this.workAge = ValueConverter.toInteger(value);
		} else {
			super.setString(key, value);
		}
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getBackPath() {
		return backPath;
	}

	public String getBackServer() {
		return backServer;
	}

	/**
	 * Overrides the base accessor, so reads come from the countryCode field declared here, which
	 * doClone also copies.
	 */
	@Override
	public String getCountryCode() {
		return countryCode;
	}

	public String getEmployId() {
		return employId;
	}

	public String getFrontPath() {
		return frontPath;
	}

	public String getFrontServer() {
		return frontServer;
	}

	public int getFrozenStatus() {
		return frozenStatus;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getIntroduce() {
		return introduce;
	}

	/**
	 * This is the text form of the same keys. workAge is turned into text by ValueConverter, and
	 * the other fields are returned as stored.
	 */
	@Override
	public String getString(String key) {
		super.getString(key);
		if ("userId".equals(key)) {
			return userId;
		} else if ("userName".equals(key)) {
			return userName;
		} else if ("roleName".equals(key)) {
			return roleName;
		} else if ("roleId".equals(key)) {
			return roleId;
		} else if ("sexStr".equals(key)) {
			return sexStr;
		} else if ("server".equals(key)) {
			return server;
		} else if ("path".equals(key)) {
			return path;
		} else if ("frontServer".equals(key)) {
			return frontServer;
		} else if ("frontPath".equals(key)) {
			return frontPath;
		} else if ("backServer".equals(key)) {
			return backServer;
		} else if ("backPath".equals(key)) {
			return backPath;
		} else if ("introduce".equals(key)) {
			return introduce;
		}else if ("workAge".equals(key)) {
			return ValueConverter.fromInteger(workAge);
		}
		return super.getString(key);
	}

	/**
	 * An employee never marked online reads as false here, because the primitive field starts at
	 * false.
	 */
	public boolean isLoginStatus() {
		return loginStatus;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setBackPath(String backPath) {
		this.backPath = backPath;
	}

	public void setBackServer(String backServer) {
		this.backServer = backServer;
	}

	@Override
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setEmployId(String employId) {
		this.employId = employId;
	}

	public void setFrontPath(String frontPath) {
		this.frontPath = frontPath;
	}

	public void setFrontServer(String frontServer) {
		this.frontServer = frontServer;
	}

	public void setFrozenStatus(int frozenStatus) {
		this.frozenStatus = frozenStatus;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setLoginStatus(boolean loginStatus) {
		this.loginStatus = loginStatus;
	}

	public Integer getWorkAge() {
		return workAge;
	}

	/**
	 * Stores the Integer as given with no check, so null or a negative count is kept; only the
	 * key-based setters parse text through ValueConverter.
	 */
	public void setWorkAge(Integer workAge) {
		this.workAge = workAge;
	}
}
