/*
 * Abstract province record holding coordinates, name, spelling, code, owning country id and sort
 * order, each behind a plain getter and setter with no checks. Upper-case constants name the
 * fields and TABLE_NAME the table; cloneBind is left abstract so each concrete subclass builds its
 * own copy. Every field is a boxed type that starts null.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.system.base;

import elnolin.rest.phone.tdfwidgetmodule.vo.Base;

/**
 * 省份基本信息表
 */
public abstract class BaseProvince extends Base
{
    /**
     * Upper-case keys, one per field below, distinct from the camel-case keys Base.get and
     * Base.set compare against.
     */
    public static final String LONGTITUDE = "LONGTITUDE";
    public static final String LATITUDE = "LATITUDE";
    public static final String NAME = "NAME";
    public static final String SPELL = "SPELL";
    public static final String CODE = "CODE";
    public static final String CONTRYID = "CONTRYID";
    public static final String SORTCODE = "SORTCODE";

    public static final String TABLE_NAME = "PROVINCE";

    private static final long serialVersionUID = 1L;


    /**
     * 经度
     */
    private Double longtitude;

    /**
     * 纬度
     */
    private Double latitude;

    /**
     * 名称
     */
    private String name;

    /**
     * 拼音
     */
    private String spell;

    /**
     * 代码
     */
    private String code;

    /**
     * 所属国家
     */
    private String contryId;

    /**
     * 排序
     */
    private Integer sortCode;


    /**
     * 经度
     */
    public Double getLongtitude()
    {
        return longtitude;
    }

    /**
     * 纬度
     */
    public Double getLatitude()
    {
        return latitude;
    }

    /**
     * 名称
     */
    public String getName()
    {
        return name;
    }

    /**
     * 拼音
     */
    public String getSpell()
    {
        return spell;
    }

    /**
     * 代码
     */
    public String getCode()
    {
        return code;
    }

    /**
     * 所属国家
     */
    public String getContryId()
    {
        // The only upward link a province carries; it holds the country id string exactly as set.
        return contryId;
    }

    /**
     * 排序
     */
    public Integer getSortCode()
    {
        // Boxed Integer that starts null; unboxing it for sorting throws until it is set.
        return sortCode;
    }

    /**
     * 克隆
     */
    @Override
    public abstract Object cloneBind();


    /**
     * 经度
     */
    public void setLongtitude(Double longtitude)
    {
        this.longtitude = longtitude;
    }

    /**
     * 纬度
     */
    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    /**
     * 名称
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 拼音
     */
    public void setSpell(String spell)
    {
        this.spell = spell;
    }

    /**
     * 代码
     */
    public void setCode(String code)
    {
        // Stores the code as given, separate from the id inherited from Base.
        this.code = code;
    }

    /**
     * 所属国家
     */
    public void setContryId(String contryId)
    {
        this.contryId = contryId;
    }

    /**
     * 排序
     */
    public void setSortCode(Integer sortCode)
    {
        this.sortCode = sortCode;
    }

}
