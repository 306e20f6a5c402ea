/*
 * Abstract town record holding coordinates, name, spelling, zip and area codes, owning city id and
 * sort order, each behind a plain getter and setter with no validation. Upper-case constants name
 * the fields and TABLE_NAME the table; cloneBind stays abstract so each concrete subclass makes
 * its own copy. Every field is boxed and starts null.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.system.base;

import elnolin.rest.phone.tdfwidgetmodule.vo.Base;

/**
 * 地区表
 */
public abstract class BaseTown extends Base
{
    /**
     * Upper-case keys, one per field below; Base.get and Base.set compare against camel-case
     * names, not these.
     */
    public static final String LONGTITUDE = "LONGTITUDE";
    public static final String LATITUDE = "LATITUDE";
    public static final String NAME = "NAME";
    public static final String SPELL = "SPELL";
    public static final String ZIPCODE = "ZIPCODE";
    public static final String AREACODE = "AREACODE";
    public static final String CITYID = "CITYID";
    public static final String SORTCODE = "SORTCODE";

    public static final String TABLE_NAME = "TOWN";

    /**
     * Fixed serialization id; changing it makes previously serialized towns fail to deserialize.
     */
    private static final long serialVersionUID = -7583717721115907080L;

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
     * 邮编
     */
    private String zipCode;


    /**
     * 区号
     */
    private String areaCode;

    /**
     * 城市编码
     */
    private String cityId;

    /**
     * 排序
     */
    private Integer sortCode;

    /**
     * 经度
     */
    public Double getLongtitude()
    {
        // Spelled longtitude throughout, matching the LONGTITUDE key.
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
     * 邮编
     */
    public String getZipCode()
    {
        return zipCode;
    }

    /**
     * 区号
     */
    public String getAreaCode()
    {
        return areaCode;
    }

    /**
     * 城市编码
     */
    public String getCityId()
    {
        // The town's only upward link, to the owning city; Town keeps province and country ids in
        // its own fields.
        return cityId;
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
     * 邮编
     */
    public void setZipCode(String zipCode)
    {
        this.zipCode = zipCode;
    }

    /**
     * 区号
     */
    public void setAreaCode(String areaCode)
    {
        this.areaCode = areaCode;
    }

    /**
     * 城市编码
     */
    public void setCityId(String cityId)
    {
        // Stores the id as given; nothing here checks that the city exists.
        this.cityId = cityId;
    }

    /**
     * 排序
     */
    public void setSortCode(Integer sortCode)
    {
        this.sortCode = sortCode;
    }

}
