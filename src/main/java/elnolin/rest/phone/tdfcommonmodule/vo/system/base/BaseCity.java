/*
 * Abstract city record holding coordinates, name, status, pinyin spelling, zip and area codes,
 * owning province id and sort order, each behind a plain getter and setter with no checks. The
 * upper-case constants name these fields and TABLE_NAME the table, while cloneBind stays abstract
 * so each concrete subclass produces its own copy. All fields are boxed types and start null until
 * set.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.system.base;

import elnolin.rest.phone.tdfwidgetmodule.vo.Base;

/**
 * 城市表
 */
public abstract class BaseCity extends Base
{
    /**
     * Upper-case keys, one per field below; they differ from the lower camel-case keys that
     * Base.get and Base.set compare against.
     */
    public static final String LONGTITUDE = "LONGTITUDE";
    public static final String LATITUDE = "LATITUDE";
    public static final String NAME = "NAME";
    public static final String STATUS = "STATUS";
    public static final String SPELL = "SPELL";
    public static final String ZIPCODE = "ZIPCODE";
    public static final String AREACODE = "AREACODE";
    public static final String PROVINCEID = "PROVINCEID";
    public static final String SORTCODE = "SORTCODE";

    public static final String TABLE_NAME = "CITY";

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
     * 状态	0 未开通 1 已开通
     */
    private Short status;

    /**
     * 拼音
     */
    private String spell;

    /**
     * 邮编
     */
    private String zipCode;

    /**
     * 城市区号
     */
    private String areaCode;

    /**
     * 所属省份
     */
    private String provinceId;

    /**
     * 排序
     */
    private Integer sortCode;

    /**
     * 经度
     */
    public Double getLongtitude()
    {
        // Field and accessor keep the spelling longtitude, matching the LONGTITUDE key.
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
     * 状态	0 未开通 1 已开通
     */
    public Short getStatus()
    {
        // May return null; unboxing it to compare with City's short codes throws
        // NullPointerException in that case.
        return status;
    }

    /**
     * 拼音
     */
    public String getSpell()
    {
        return spell;
    }

    /**
     * 邮编
     */
    public String getZipCode()
    {
        return zipCode;
    }

    /**
     * 城市区号
     */
    public String getAreaCode()
    {
        return areaCode;
    }

    /**
     * 所属省份
     */
    public String getProvinceId()
    {
        // City declares no provinceId of its own, so this is the province link a City exposes.
        return provinceId;
    }

    /**
     * 排序
     */
    public Integer getSortCode()
    {
        // Boxed Integer, so a sort that unboxes it needs every record's value set first.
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
     * 状态	0 未开通 1 已开通
     */
    public void setStatus(Short status)
    {
        this.status = status;
    }

    /**
     * 拼音
     */
    public void setSpell(String spell)
    {
        this.spell = spell;
    }

    /**
     * 邮编
     */
    public void setZipCode(String zipCode)
    {
        this.zipCode = zipCode;
    }

    /**
     * 城市区号
     */
    public void setAreaCode(String areaCode)
    {
        this.areaCode = areaCode;
    }

    /**
     * 所属省份
     */
    public void setProvinceId(String provinceId)
    {
        // Stores the reference as given; nothing here checks that the province exists.
        this.provinceId = provinceId;
    }

    /**
     * 排序
     */
    public void setSortCode(Integer sortCode)
    {
        this.sortCode = sortCode;
    }

}
