/*
 * Serves as the base for an employee record built on BaseDiff, holding personal, identity-document
 * and department fields and mapping eleven camel-case keys to them. get and set move raw objects,
 * while getString and setString convert sex and the two dates through ValueConverter; every
 * unmatched key goes to the matching BaseDiff method. doClone copies the same eleven fields after
 * BaseDiff's state, doTrimBind trims three strings after BaseDiff's own trimming, and subclasses
 * provide cloneBind.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.security.base;

import java.util.Date;

import convert.ValueConverter;

import elnolin.rest.phone.tdfwidgetmodule.vo.BaseDiff;

public abstract class BaseEmployee extends BaseDiff {
    /**
     * These upper-case strings differ from the camel-case keys that get, set, getString and
     * setString compare against; passing "NAME" to those methods falls through to BaseDiff instead
     * of reaching name.
     */
    public static final String ATTACHMENTID = "ATTACHMENTID";
    public static final String BACKCERTID = "BACKCERTID";
    public static final String BIRTHDAY = "BIRTHDAY";
    public static final String DEPARTMENTID = "DEPARTMENTID";
    public static final String FRONTCERTID = "FRONTCERTID";
    public static final String IDCARD = "IDCARD";
    public static final String INDATE = "INDATE";
    public static final String MOBILE = "MOBILE";
    public static final String NAME = "NAME";
    public static final String SEX = "SEX";
    public static final String SPELL = "SPELL";
    public static final String TABLE_NAME = "EMPLOYEE";
    private static final long serialVersionUID = 1;
    private String attachmentId;
    private String backcertId;
    private Date birthday;
    /**
     * countryCode has a getter and setter but no key in the keyed methods, and doClone does not
     * copy it.
     */
    private String countryCode;
    private String departmentId;
    private String frontcertId;
    private String idCard;
    private Date inDate;
    private String mobile;
    private String name;
    /**
     * A boxed Short, so null means unset, and set only accepts a Short object for it.
     */
    private Short sex;
    private String spell;

    /**
     * Calls BaseDiff's copy first, then assigns the fields one by one.
     */
    public void doClone(BaseEmployee baseEmployee) {
        super.doClone(baseEmployee);
        baseEmployee.name = this.name;
        baseEmployee.sex = this.sex;
        baseEmployee.mobile = this.mobile;
        baseEmployee.idCard = this.idCard;
        // Date is mutable and only the reference is assigned, so source and clone share one Date
        // object; calling setTime on either changes both.
        baseEmployee.birthday = this.birthday;
        baseEmployee.inDate = this.inDate;
        baseEmployee.spell = this.spell;
        baseEmployee.departmentId = this.departmentId;
        baseEmployee.attachmentId = this.attachmentId;
        baseEmployee.frontcertId = this.frontcertId;
        baseEmployee.backcertId = this.backcertId;
    }

    /**
     * Runs BaseDiff's trimming first, then trims name, mobile and idCard; null values stay null,
     * and spell and the id fields are left as they are.
     */
    public void doTrimBind() {
        super.doTrimBind();
        this.name = name != null ? name.trim() : name;
        // Example: a mobile of " 1380 " becomes "1380", and a whitespace-only value becomes the
        // empty string, not null.
        this.mobile = mobile != null ? mobile.trim() : mobile;
        this.idCard = idCard != null ? idCard.trim() : idCard;
    }

    /**
     * Returns each field as its own type, a Short for sex and a Date for the dates, not as text;
     * getString gives the text form.
     */
    public Object get(String key) {
        if ("name".equals(key)) {
            return this.name;
        } else if ("sex".equals(key)) {
            return this.sex;
        } else if ("mobile".equals(key)) {
            return this.mobile;
        } else if ("idCard".equals(key)) {
            return this.idCard;
        } else if ("birthday".equals(key)) {
            return this.birthday;
        } else if ("inDate".equals(key)) {
            return this.inDate;
        } else if ("spell".equals(key)) {
            return this.spell;
        } else if ("departmentId".equals(key)) {
            return this.departmentId;
        } else if ("attachmentId".equals(key)) {
            return this.attachmentId;
        } else if ("frontcertId".equals(key)) {
            return this.frontcertId;
        } else {
            // Any key outside the eleven, countryCode included, goes to BaseDiff.get.
            return "backcertId".equals(key) ? this.backcertId : super.get(key);
        }
    }

    public String getAttachmentId() {
        return this.attachmentId;
    }

    /**
     * Subclasses create the concrete instance, which doClone then fills.
     */
    public abstract Object cloneBind();

    public String getBackcertId() {
        return this.backcertId;
    }

    public Date getBirthday() {
        return this.birthday;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getDepartmentId() {
        return this.departmentId;
    }

    public String getFrontcertId() {
        return this.frontcertId;
    }

    public String getIdCard() {
        return this.idCard;
    }

    public Date getInDate() {
        return this.inDate;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public Short getSex() {
        return this.sex;
    }

    public String getSpell() {
        return this.spell;
    }

    /**
     * Keys match get one for one, so every key get answers is answered here too, and unmatched
     * keys reach BaseDiff.getString.
     */
    public String getString(String key) {
        if ("name".equals(key)) {
            return this.name;

        } else if ("sex".equals(key)) {
            // sex, birthday and inDate are the only keys passed through ValueConverter on the way out; the
            // rest are returned as stored.
            return ValueConverter.fromShort(this.sex);

        } else if ("mobile".equals(key)) {
            return this.mobile;

        } else if ("idCard".equals(key)) {
            return this.idCard;

        } else if ("birthday".equals(key)) {
            return ValueConverter.fromDate(this.birthday);

        } else if ("inDate".equals(key)) {
            return ValueConverter.fromDate(this.inDate);

        } else if ("spell".equals(key)) {
            return this.spell;

        } else if ("departmentId".equals(key)) {
            return this.departmentId;

        } else if ("attachmentId".equals(key)) {
            return this.attachmentId;

        } else if ("frontcertId".equals(key)) {
            return this.frontcertId;

        } else {
            return "backcertId".equals(key) ? this.backcertId : super.getString(key);
        }
    }

    /**
     * Casts value to the field's type without converting it, so a wrong type throws
     * ClassCastException; for example, an Integer 1 for "sex" fails because it is not a Short, and
     * a String for "birthday" fails because it is not a Date.
     */
    public void set(String key, Object value) {
        if ("name".equals(key)) {
            this.name = (String) value;
        } else if ("sex".equals(key)) {
            this.sex = (Short) value;
        } else if ("mobile".equals(key)) {
            this.mobile = (String) value;
        } else if ("idCard".equals(key)) {
            this.idCard = (String) value;
        } else if ("birthday".equals(key)) {
            this.birthday = (Date) value;
        } else if ("inDate".equals(key)) {
            this.inDate = (Date) value;
        } else if ("spell".equals(key)) {
            this.spell = (String) value;
        } else if ("departmentId".equals(key)) {
            this.departmentId = (String) value;
        } else if ("attachmentId".equals(key)) {
            this.attachmentId = (String) value;
        } else if ("frontcertId".equals(key)) {
            this.frontcertId = (String) value;
        } else if ("backcertId".equals(key)) {
            this.backcertId = (String) value;
        } else {
            // Unmatched keys pass to BaseDiff.set with the value unchanged.
            super.set(key, value);
        }
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setBackcertId(String backcertId) {
        this.backcertId = backcertId;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setFrontcertId(String frontcertId) {
        this.frontcertId = frontcertId;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setInDate(Date inDate) {
        this.inDate = inDate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(Short sex) {
        this.sex = sex;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    /**
     * Use this instead of set when values arrive as text, since it converts sex and the dates
     * rather than casting them.
     */
    public void setString(String key, String value) {
        if ("name".equals(key)) {
            this.name = value;

        } else if ("sex".equals(key)) {
            // sex and the two dates pass through ValueConverter on the way in, mirroring getString. Every
            // other key stores the string unchanged.
            this.sex = ValueConverter.toShort(value);

        } else if ("mobile".equals(key)) {
            this.mobile = value;

        } else if ("idCard".equals(key)) {
            this.idCard = value;

        } else if ("birthday".equals(key)) {
            this.birthday = ValueConverter.toDate(value);

        } else if ("inDate".equals(key)) {
            this.inDate = ValueConverter.toDate(value);

        } else if ("spell".equals(key)) {
            this.spell = value;

        } else if ("departmentId".equals(key)) {
            this.departmentId = value;

        } else if ("attachmentId".equals(key)) {
            this.attachmentId = value;

        } else if ("frontcertId".equals(key)) {
            this.frontcertId = value;

        } else if ("backcertId".equals(key)) {
            this.backcertId = value;

        } else {
            // Unmatched keys, countryCode included, go to BaseDiff.setString.
            super.setString(key, value);
        }
    }
}
