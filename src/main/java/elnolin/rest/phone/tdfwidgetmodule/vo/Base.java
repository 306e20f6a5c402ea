/*
 * Abstract base for stored records: it holds id, creation and operation times, operating user,
 * version and validity flag, and adds string-keyed access to them through get, set, getString and
 * setString. Subclasses pair abstract cloneBind with doClone, which copies the bookkeeping fields
 * onto a fresh instance, while clone gives a shallow field copy instead. Equality, hash code and
 * text form are delegated to helper utilities, and the class extends BaseObservable so it can take
 * part in data binding.
 */
package elnolin.rest.phone.tdfwidgetmodule.vo;

import objectutil.ObjectEquals;
import objectutil.ObjectHashCode;
import objectutil.ObjectToString;

import java.io.Serializable;

/**
 * 实体基类
 */
public abstract class Base extends androidx.databinding.BaseObservable implements Serializable, Cloneable
{
    /**
     * Upper-case column keys; the keyed accessors below match lower camel-case names such as
     * "createTime", not these.
     */
    public static final String OPTIME = "OPTIME";
    public static final String CREATETIME = "CREATETIME";
    public static final String OPUSERID = "OPUSERID";
    public static final String LASTVER = "LASTVER";
    public static final String ID = "ID";
    public static final String ISVALID = "ISVALID";

    /**
     * Boxed values for the isValid flag, documented as 1 valid and 0 invalid.
     */
    public static final Short TRUE = (short) 1;
    public static final Short FALSE = (short) 0;

    private static final long serialVersionUID = 1L;

    /**
     * 操作时间
     */
    private Long opTime;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 操作用户
     */
    private String opUserId;

    /**
     * 最新版本号
     */
    private Integer lastVer;

    /**
     * ID
     */
    private String id;

    /**
     * 是否有效	0 无效 1 有效
     */
    private Short isValid;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Base implements Cloneable, so Object.clone returns a shallow field-by-field copy rather
        // than throwing.
        return super.clone();
    }

    public void doClone(Base base)
    {
        // Copies id, createTime, isValid, lastVer and opTime onto the target, overwriting whatever
        // it held.
        base.id = this.id;
        base.createTime = this.createTime;
        base.isValid = this.isValid;
        base.lastVer = this.lastVer;
        base.opTime = this.opTime;
    }

    /**
     * 克隆
     */
    public abstract Object cloneBind();

    public void doTrimBind()
    {
        // Null stays null; otherwise surrounding whitespace is removed, for example " a1 " becomes
        // "a1".
        this.id = id == null ? id : id.trim();
    }

    @Override
    public boolean equals(Object obj)
    {
        return ObjectEquals.areEqual(this, obj);
    }

    public Object get(String key)
    {
        // Exact, case-sensitive key match over five fields; an unknown key, or "ID", falls through
        // to null.
        if ("id".equals(key))
        {
            return this.id;
        }
        else if ("createTime".equals(key))
        {
            return this.createTime;
        }
        else if ("isValid".equals(key))
        {
            return this.isValid;
        }
        else if ("lastVer".equals(key))
        {
            return this.lastVer;
        }
        else if ("opTime".equals(key))
        {
            return this.opTime;
        }
        // Subclasses such as BaseDiff check their own keys first and call this for the rest.
        return null;
    }

    /**
     * 创建时间
     */
    public Long getCreateTime()
    {
        return createTime;
    }

    /**
     * ID
     */
    public String getId()
    {
        return id;
    }

    /**
     * 是否有效	0 无效 1 有效
     */
    public Short getIsValid()
    {
        return isValid;
    }

    /**
     * 最新版本号
     */
    public Integer getLastVer()
    {
        return lastVer;
    }

    /**
     * 操作时间
     */
    public Long getOpTime()
    {
        return opTime;
    }

    /**
     * 操作用户
     */
    public String getOpUserId()
    {
        return opUserId;
    }

    /**
     * 获取值
     */
    public String getString(String fieldName)
    {
        // Same five keys as get; numeric fields are turned into strings through ValueConverter,
        // and id is returned as is.
        if ("id".equals(fieldName))
        {
            return this.id;
        }
        else if ("createTime".equals(fieldName))
        {
            return convert.ValueConverter.fromLong(this.createTime);
        }
        else if ("isValid".equals(fieldName))
        {
            return convert.ValueConverter.fromShort(this.isValid);
        }
        else if ("lastVer".equals(fieldName))
        {
            return convert.ValueConverter.fromInteger(this.lastVer);
        }
        else if ("opTime".equals(fieldName))
        {
            return convert.ValueConverter.fromLong(this.opTime);
        }

        return null;
    }

    @Override
    public int hashCode()
    {
        return ObjectHashCode.hashCodeOf(this);
    }

    /**
     * 版本号自增1
     */
    public void increaseVersion()
    {
        // lastVer must be set first, since a null value throws NullPointerException on unboxing.
        // Example: 3 becomes 4; Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        this.lastVer = this.lastVer + 1;
    }

    /**
     * 赋值
     */
    public void set(String fieldName, Object object)
    {
        // Casts to the field's type, so passing an Integer for "createTime" throws
        // ClassCastException; an unknown key changes nothing.
        if ("id".equals(fieldName))
        {
            this.id = (String) object;
        }
        else if ("createTime".equals(fieldName))
        {
            this.createTime = (Long) object;
        }
        else if ("isValid".equals(fieldName))
        {
            this.isValid = (Short) object;
        }
        else if ("lastVer".equals(fieldName))
        {
            this.lastVer = (Integer) object;
        }
        else if ("opTime".equals(fieldName))
        {
            this.opTime = (Long) object;
        }
    }

    /**
     * 创建时间
     */
    public void setCreateTime(Long createTime)
    {
        this.createTime = createTime;
    }

    /**
     * ID
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * 是否有效	0 无效 1 有效
     */
    public void setIsValid(Short isValid)
    {
        this.isValid = isValid;
    }

    /**
     * 最新版本号
     */
    public void setLastVer(Integer lastVer)
    {
        this.lastVer = lastVer;
    }

    /**
     * 操作时间
     */
    public void setOpTime(Long opTime)
    {
        this.opTime = opTime;
    }

    /**
     * 操作用户
     */
    public void setOpUserId(String opUserId)
    {
        this.opUserId = opUserId;
    }

    /**
     * 赋值
     */
    public void setString(String fieldName, String value)
    {
        // Parses the text through ValueConverter for the numeric fields; id is stored unparsed and
        // unknown keys are ignored.
        if ("id".equals(fieldName))
        {
            this.id = value;
        }
        else if ("createTime".equals(fieldName))
        {
            this.createTime = convert.ValueConverter.toLong(value);
        }
        else if ("isValid".equals(fieldName))
        {
            this.isValid = convert.ValueConverter.toShort(value);
        }
        else if ("lastVer".equals(fieldName))
        {
            this.lastVer = convert.ValueConverter.toInteger(value);
        }
        else if ("opTime".equals(fieldName))
        {
            this.opTime = convert.ValueConverter.toLong(value);
        }
    }

    @Override
    public String toString()
    {
        return ObjectToString.toStringOf(this);
    }
}
