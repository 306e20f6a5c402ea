package elnolin.rest.phone.tdfcommonmodule.vo.security.base;

import java.util.Date;

import convert.ValueConverter;

import elnolin.rest.phone.tdfwidgetmodule.vo.BaseDiff;

/**
 * The upper-case constants are not the keys that get, set, getString and setString accept. Those
 * methods match the camel-case field names, so passing NAME or MOBILE falls through to BaseDiff.
 */
public abstract class BaseEmployee extends BaseDiff {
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
     * countryCode is outside the by-name accessors and doClone. It is reachable only through its
     * own getter and setter, and a clone does not carry it over.
     */
    private String countryCode;
    private String departmentId;
    private String frontcertId;
    private String idCard;
    private Date inDate;
    private String mobile;
    private String name;
    private Short sex;
    private String spell;

    /**
     * Date fields are copied by reference, so the clone and the source share the same mutable
     * birthday and inDate objects.
     */
    public void doClone(BaseEmployee baseEmployee) {
        super.doClone(baseEmployee);
        baseEmployee.name = this.name;
        baseEmployee.sex = this.sex;
        baseEmployee.mobile = this.mobile;
        baseEmployee.idCard = this.idCard;
        baseEmployee.birthday = this.birthday;
        baseEmployee.inDate = this.inDate;
        baseEmployee.spell = this.spell;
        baseEmployee.departmentId = this.departmentId;
        baseEmployee.attachmentId = this.attachmentId;
        baseEmployee.frontcertId = this.frontcertId;
        baseEmployee.backcertId = this.backcertId;
    }

    /**
     * Runs the superclass trim first, then trims name, mobile and idCard. A null stays null and a
     * blank value becomes the empty string. spell and the id fields are not trimmed.
     */
    public void doTrimBind() {
        super.doTrimBind();
        this.name = name != null ? name.trim() : name;
        this.mobile = mobile != null ? mobile.trim() : mobile;
        this.idCard = idCard != null ? idCard.trim() : idCard;
    }

    /**
     * Values come back in their stored types: sex as a Short and the dates as Date. Keys are
     * matched case-sensitively, and unknown ones go to BaseDiff.
     */
    public Object get(String str) {
        if ("name".equals(str)) {
            return this.name;
        } else if ("sex".equals(str)) {
            return this.sex;
        } else if ("mobile".equals(str)) {
            return this.mobile;
        } else if ("idCard".equals(str)) {
            return this.idCard;
        } else if ("birthday".equals(str)) {
            return this.birthday;
        } else if ("inDate".equals(str)) {
            return this.inDate;
        } else if ("spell".equals(str)) {
            return this.spell;
        } else if ("departmentId".equals(str)) {
            return this.departmentId;
        } else if ("attachmentId".equals(str)) {
            return this.attachmentId;
        } else if ("frontcertId".equals(str)) {
            return this.frontcertId;
        } else {
            return "backcertId".equals(str) ? this.backcertId : super.get(str);
        }
    }

    public String getAttachmentId() {
        return this.attachmentId;
    }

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

    public String getString(String str) {
        if ("name".equals(str)) {
            return this.name;

        } else if ("sex".equals(str)) {
            // sex, birthday and inDate are the only keys passed through ValueConverter on the way out; the
            // rest are returned as stored.
            return ValueConverter.fromShort(this.sex);

        } else if ("mobile".equals(str)) {
            return this.mobile;

        } else if ("idCard".equals(str)) {
            return this.idCard;

        } else if ("birthday".equals(str)) {
            return ValueConverter.fromDate(this.birthday);

        } else if ("inDate".equals(str)) {
            return ValueConverter.fromDate(this.inDate);

        } else if ("spell".equals(str)) {
            return this.spell;

        } else if ("departmentId".equals(str)) {
            return this.departmentId;

        } else if ("attachmentId".equals(str)) {
            return this.attachmentId;

        } else if ("frontcertId".equals(str)) {
            return this.frontcertId;

        } else {
            return "backcertId".equals(str) ? this.backcertId : super.getString(str);
        }
    }

    /**
     * Each value is cast to its field's type, so an Integer for "sex" or a String for "birthday"
     * throws ClassCastException.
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
            super.set(key, value);
        }
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setBackcertId(String backcertId) {
        this.backcertId = backcertId;
    }

    public void setBirthday(Date date) {
        this.birthday = date;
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

    public void setIdCard(String str) {
        this.idCard = str;
    }

    public void setInDate(Date date) {
        this.inDate = date;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setSex(Short num) {
        this.sex = num;
    }

    public void setSpell(String str) {
        this.spell = str;
    }

    public void setString(String str, String value) {
        if ("name".equals(str)) {
            this.name = value;

        } else if ("sex".equals(str)) {
            // sex and the two dates pass through ValueConverter on the way in, mirroring getString. Every
            // other key stores the string unchanged.
            this.sex = ValueConverter.toShort(value);

        } else if ("mobile".equals(str)) {
            this.mobile = value;

        } else if ("idCard".equals(str)) {
            this.idCard = value;

        } else if ("birthday".equals(str)) {
            this.birthday = ValueConverter.toDate(value);

        } else if ("inDate".equals(str)) {
            this.inDate = ValueConverter.toDate(value);

        } else if ("spell".equals(str)) {
            this.spell = value;

        } else if ("departmentId".equals(str)) {
            this.departmentId = value;

        } else if ("attachmentId".equals(str)) {
            this.attachmentId = value;

        } else if ("frontcertId".equals(str)) {
            this.frontcertId = value;

        } else if ("backcertId".equals(str)) {
            this.backcertId = value;

        } else {
            // Unknown keys go to BaseDiff's setString, unlike BaseBranch, which routes them to
            // set.
            super.setString(str, value);
        }
    }
}
