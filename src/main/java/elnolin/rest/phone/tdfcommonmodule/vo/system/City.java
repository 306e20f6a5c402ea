/*
 * City record built on BaseCity: it adds its own city id and name plus country id and name
 * strings, and exposes the id and name again under the generic item getters. cloneBind creates an
 * empty City and fills it through doClone, which first copies the Base bookkeeping fields and then
 * cityId and cityName.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.system;

import elnolin.rest.phone.tdfcommonmodule.vo.system.base.BaseCity;

/**
 * 城市表
 */
public class City extends BaseCity
{
    private static final long serialVersionUID = 1L;

    /**
     * Plain short codes; BaseCity documents status 0 as not opened and 1 as opened, and HOT adds
     * the value 2.
     */
    public static final short UNOPEN = 0;
    public static final short OPEN = 1;
    public static final short HOT = 2;

    private Boolean checkVal = false;

    /**
     * 城市编码
     */
    private String cityId;


    /**
     * 城市名称
     */
    private String cityName;

    /**
     * 国家编码
     */
    private String contryId;

    /**
     * 国家名称
     */
    private String contryName;

    /**
     * 克隆
     */
    @Override
    public Object cloneBind()
    {
        City city = new City();
        doClone(city);
        return city;
    }

    public void doClone(City city)
    {
        // Resolves to Base.doClone(Base), because BaseCity declares no doClone of its own.
        super.doClone(city);
        city.cityId = cityId;
        city.cityName = cityName;
    }

    public String getCityId()
    {
        return cityId;
    }

    public String getCityName()
    {
        return cityName;
    }

    public String getContryId()
    {
        return contryId;
    }

    public String getContryName()
    {
        return contryName;
    }

    public String getItemId()
    {
        return this.cityId;
    }

    public String getItemName()
    {
        return this.cityName;
    }

    public String getOrginName()
    {
        return this.cityName;
    }

    public void setCityId(String cityId)
    {
        this.cityId = cityId;
    }

    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

    public void setContryId(String contryId)
    {
        this.contryId = contryId;
    }

    public void setContryName(String contryName)
    {
        this.contryName = contryName;
    }


}
