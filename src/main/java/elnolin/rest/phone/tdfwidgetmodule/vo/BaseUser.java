/*
 * Holds the stored fields of a user record and lets callers read and write them either through
 * typed getters and setters or by property name. The by-name methods get, set, getString and
 * setString each test the name against this class's fields in turn and hand any unmatched name to
 * BaseDiff, so a subclass can put its own names in front by overriding and then calling super.
 * Copying runs through doClone, which a subclass's cloneBind calls on a fresh instance it creates.
 * doTrimBind strips surrounding whitespace from the string fields. The upper-case constants hold a
 * table name and column names, which differ from the camel-case property names the by-name methods
 * expect.
 */
package elnolin.rest.phone.tdfwidgetmodule.vo;

public abstract class BaseUser extends BaseDiff {
	private static final long serialVersionUID = 1L;
	/**
	 * Table and column names; get and set match only camel-case property names, so passing a name
	 * such as EMPLOYEEID to them is not matched in this class and goes on to the superclass.
	 */
	public static final String TABLE_NAME = "USERINFO";
	public static final String EMPLOYEEID = "EMPLOYEEID";
	public static final String USERNAME = "USERNAME";
	public static final String ISSUPPER = "ISSUPPER";
	public static final String PWD = "PWD";
	public static final String ISALLPLATE = "ISALLPLATE";
	public static final String ISALLSHOP = "ISALLSHOP";
	public static final String ISCARDSELLER = "ISCARDSELLER";
	public static final String UKEY = "UKEY";
	public static final String FINGERPRINT = "FINGERPRINT";
	public static final String NAME = "NAME";
	public static final String CARDNO = "CARDNO";
	public static final String QUESTION = "QUESTION";
	public static final String PASSWORD = "PASSWORD";
	public static final String EMAIL = "EMAIL";
	/**
	 * Flags are kept as Short objects, so each may be null until set; getString and setString turn
	 * them to and from text through ValueConverter.
	 */
	private Short isAllBranch;
	private String employeeId;

	private String username;
	private String pwd;
	private Short isSupper;
	private Short isAllPlate;
	private String ukey;
	private Short isAllShop;
	/**
	 * The only field with a starting value: a new object holds Base.FALSE here instead of null,
	 * and doClone carries whatever value it has into the copy.
	 */
	private Short isCardSeller = Base.FALSE;
	private String fingerPrint;
	private String name;
	private String cardNo;
	private String question;
	private String password;
	private String email;

	/**
	 * Lets BaseDiff copy its own state first, then overwrites all fifteen fields of this class on
	 * the target, nulls included. References are shared, but String and Short are immutable, so
	 * assigning a field on one object later does not change the other.
	 */
	public void doClone(BaseUser entity) {
		super.doClone(entity);
		entity.employeeId = this.employeeId;
		entity.username = this.username;
		entity.isSupper = this.isSupper;
		entity.pwd = this.pwd;
		entity.ukey = this.ukey;
		entity.isAllShop = this.isAllShop;
		entity.isAllPlate = this.isAllPlate;
		entity.isAllBranch = this.isAllBranch;
		entity.isCardSeller = this.isCardSeller;
		entity.fingerPrint = this.fingerPrint;
		entity.name = this.name;
		entity.cardNo = this.cardNo;
		entity.question = this.question;
		entity.password = this.password;
		entity.email = this.email;
	}

	/**
	 * A subclass implements this by creating an instance of its own type and filling it through
	 * doClone, so the copy keeps the subclass's fields as well as these.
	 */
	public abstract Object cloneBind();

	/**
	 * Runs the superclass trim first, then trims each String field of this class; null fields stay
	 * null and Short flags are not touched. For example an employeeId of " 1001 " becomes "1001".
	 */
	public void doTrimBind() {
		super.doTrimBind();
		this.employeeId = employeeId != null ? employeeId.trim()
				: this.employeeId;
		this.username = username != null ? username.trim() : this.username;
		this.pwd = pwd != null ? pwd.trim() : this.pwd;
		this.ukey = ukey != null ? ukey.trim() : this.ukey;
		this.fingerPrint = fingerPrint != null ? fingerPrint.trim()
				: this.fingerPrint;
		this.name = name != null ? name.trim() : this.name;
		this.cardNo = cardNo != null ? cardNo.trim() : this.cardNo;
		this.question = question != null ? question.trim() : this.question;
		this.password = password != null ? password.trim() : this.password;
		this.email = email != null ? email.trim() : this.email;
	}

	/**
	 * Returns the raw field for a camel-case property name, with flags as Short. The match is
	 * case-sensitive, so "UserName" is not found here and is passed to BaseDiff.
	 */
	public Object get(String property) {
		if ("employeeId".equals(property)) {
			return this.employeeId;
		}
		if ("username".equals(property)) {
			return this.username;
		}
		if ("isSupper".equals(property)) {
			return this.isSupper;
		}
		if ("pwd".equals(property)) {
			return this.pwd;
		}
		if ("isAllPlate".equals(property)) {
			return this.isAllPlate;
		}
		if ("isAllBranch".equals(property)) {
			return this.isAllBranch;
		}
		if ("isCardSeller".equals(property)) {
			return this.isCardSeller;
		}
		if ("ukey".equals(property)) {
			return this.ukey;
		}
		if ("isAllShop".equals(property)) {
			return this.isAllShop;
		}
		if ("fingerPrint".equals(property)) {
			return this.fingerPrint;
		}
		if ("name".equals(property)) {
			return this.name;
		}
		if ("cardNo".equals(property)) {
			return this.cardNo;
		}
		if ("question".equals(property)) {
			return this.question;
		}
		if ("password".equals(property)) {
			return this.password;
		}
		if ("email".equals(property)) {
			return this.email;
		}
		// Names not matched in this class are resolved by BaseDiff.
		return super.get(property);
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getEmail() {
		return email;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public String getFingerPrint() {
		return fingerPrint;
	}

	public Short getIsAllBranch() {
		return isAllBranch;
	}

	public Short getIsAllPlate() {
		return isAllPlate;
	}

	public Short getIsAllShop() {
		return isAllShop;
	}

	public Short getIsCardSeller() {
		return isCardSeller;
	}

	public Short getIsSupper() {
		return isSupper;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public String getPwd() {
		return pwd;
	}

	public String getQuestion() {
		return question;
	}

	/**
	 * Flags are converted through ValueConverter.fromShort and string fields are returned unchanged. Names not
	 * matched here go to the superclass.
	 */
	public String getString(String property) {
		// String fields need no conversion, so only the five flag names below go through
		// ValueConverter.
		if ("employeeId".equals(property)) {
			return this.employeeId;
		}
		if ("username".equals(property)) {
			return this.username;
		}
		if ("isSupper".equals(property)) {
			return convert.ValueConverter.fromShort(this.isSupper);
		}
		if ("pwd".equals(property)) {
			return this.pwd;
		}
		if ("isAllPlate".equals(property)) {
			return convert.ValueConverter.fromShort(this.isAllPlate);
		}
		if ("isAllBranch".equals(property)) {
			return convert.ValueConverter.fromShort(this.isAllBranch);
		}
		if ("isCardSeller".equals(property)) {
			return convert.ValueConverter.fromShort(this.isCardSeller);
		}
		if ("ukey".equals(property)) {
			return this.ukey;
		}
		if ("isAllShop".equals(property)) {
			return convert.ValueConverter.fromShort(this.isAllShop);
		}
		if ("fingerPrint".equals(property)) {
			return this.fingerPrint;
		}
		if ("name".equals(property)) {
			return this.name;
		}
		if ("cardNo".equals(property)) {
			return this.cardNo;
		}
		if ("question".equals(property)) {
			return this.question;
		}
		if ("password".equals(property)) {
			return this.password;
		}
		if ("email".equals(property)) {
			return this.email;
		}
		return super.getString(property);
	}

	public String getUkey() {
		return ukey;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Stores the value under a camel-case property name with a cast to the field's type. A String
	 * for a flag, or a Short for a text field, throws ClassCastException; null passes the cast and
	 * clears the field.
	 */
	public void set(String property, Object value) {
		if ("employeeId".equals(property)) {
			this.employeeId = (String) value;
			return;
		}
		if ("username".equals(property)) {
			this.username = (String) value;
			return;
		}
		if ("isSupper".equals(property)) {
			this.isSupper = (Short) value;
			return;
		}
		if ("pwd".equals(property)) {
			this.pwd = (String) value;
			return;
		}
		if ("isAllPlate".equals(property)) {
			this.isAllPlate = (Short) value;
			return;
		}
		if ("isAllBranch".equals(property)) {
			this.isAllBranch = (Short) value;
			return;
		}
		if ("isCardSeller".equals(property)) {
			this.isCardSeller = (Short) value;
			return;
		}
		if ("ukey".equals(property)) {
			this.ukey = (String) value;
			return;
		}
		if ("isAllShop".equals(property)) {
			this.isAllShop = (Short) value;
			return;
		}
		if ("fingerPrint".equals(property)) {
			this.fingerPrint = (String) value;
			return;
		}
		if ("name".equals(property)) {
			this.name = (String) value;
			return;
		}
		if ("cardNo".equals(property)) {
			this.cardNo = (String) value;
			return;
		}
		if ("question".equals(property)) {
			this.question = (String) value;
			return;
		}
		if ("password".equals(property)) {
			this.password = (String) value;
			return;
		}
		if ("email".equals(property)) {
			this.email = (String) value;
			return;
		}
		super.set(property, value);
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setFingerPrint(String fingerPrint) {
		this.fingerPrint = fingerPrint;
	}

	public void setIsAllBranch(Short isAllBranch) {
		this.isAllBranch = isAllBranch;
	}

	public void setIsAllPlate(Short isAllPlate) {
		this.isAllPlate = isAllPlate;
	}

	public void setIsAllShop(Short isAllShop) {
		this.isAllShop = isAllShop;
	}

	public void setIsCardSeller(Short isCardSeller) {
		this.isCardSeller = isCardSeller;
	}

	public void setIsSupper(Short isSupper) {
		this.isSupper = isSupper;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	/**
	 * Flag values are converted through ValueConverter.toShort and string fields are stored unchanged. Names not
	 * matched here go to the superclass.
	 */
	public void setString(String property, String value) {
		// Unlike set, no cast is needed: text goes straight into String fields and through
		// ValueConverter for the five flags.
		if ("employeeId".equals(property)) {
			this.employeeId = value;
			return;
		}
		if ("username".equals(property)) {
			this.username = value;
			return;
		}
		if ("isSupper".equals(property)) {
			this.isSupper = convert.ValueConverter.toShort(value);
			return;
		}
		if ("pwd".equals(property)) {
			this.pwd = value;
			return;
		}
		if ("isAllPlate".equals(property)) {
			this.isAllPlate = convert.ValueConverter.toShort(value);
			return;
		}
		if ("isAllBranch".equals(property)) {
			this.isAllBranch = convert.ValueConverter.toShort(value);
			return;
		}
		if ("isCardSeller".equals(property)) {
			this.isCardSeller = convert.ValueConverter.toShort(value);
			return;
		}
		if ("ukey".equals(property)) {
			this.ukey = value;
			return;
		}
		if ("isAllShop".equals(property)) {
			this.isAllShop = convert.ValueConverter.toShort(value);
			return;
		}
		if ("fingerPrint".equals(property)) {
			this.fingerPrint = value;
			return;
		}
		if ("name".equals(property)) {
			this.name = value;
			return;
		}
		if ("cardNo".equals(property)) {
			this.cardNo = value;
			return;
		}
		if ("question".equals(property)) {
			this.question = value;
			return;
		}
		if ("password".equals(property)) {
			this.password = value;
			return;
		}
		if ("email".equals(property)) {
			this.email = value;
			return;
		}
		super.setString(property, value);
	}

	public void setUkey(String ukey) {
		this.ukey = ukey;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
