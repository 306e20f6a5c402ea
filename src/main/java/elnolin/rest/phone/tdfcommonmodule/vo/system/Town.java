/*
 * Town record built on BaseTown that adds its own town id and name and the ids and names of its
 * country and province, and exposes the town id and name through the generic item getters.
 * cloneBind creates an empty Town and fills it through doClone: Base's bookkeeping fields first,
 * then townId and townName.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.system;

import elnolin.rest.phone.tdfcommonmodule.vo.system.base.BaseTown;

/**
 * 地区表
 */
public class Town extends BaseTown
{


    private static final long serialVersionUID = 7332739656603385599L;

    /**
     * Boolean initialised to false so it never starts as null.
     */
    private Boolean checkVal = false;

    /**
     * 地区编码
     */
    private String townId;

    /**
     * 地区名称
     */
    private String townName;

    /**
     * 国家编码
     */
    private String contryId;

    /**
     * 国家名称
     */
    private String contryName;

    /**
     * 省份编码
     */
    private String provinceId;

    /**
     * 省份名称
     */
    private String provinceName;

    /**
     * 克隆
     */
    @Override
    public Object cloneBind()
    {
        Town town = new Town();
        doClone(town);
        return town;
    }

    public void doClone(Town town)
    {
        // Resolves to Base.doClone(Base), as BaseTown declares none; this call must run so the id
        // and version fields reach the target.
        super.doClone(town);
        town.townId = townId;
        town.townName = townName;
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
        return this.townId;
    }

    public String getItemName()
    {
        return this.townName;
    }

    public String getOrginName()
    {
        return this.townName;
    }

    public String getProvinceId()
    {
        // Reads Town's own provinceId field; BaseTown links a town upward only through cityId.
        return provinceId;
    }

    public String getProvinceName()
    {
        return provinceName;
    }

    public String getTownId()
    {
        return townId;
    }

    public String getTownName()
    {
        return townName;
    }

    public void setContryId(String contryId)
    {
        this.contryId = contryId;
    }

    public void setContryName(String contryName)
    {
        this.contryName = contryName;
    }

    public void setProvinceId(String provinceId)
    {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName)
    {
        this.provinceName = provinceName;
    }

    public void setTownId(String townId)
    {
        this.townId = townId;
    }

    public void setTownName(String townName)
    {
        this.townName = townName;
    }

}
