/*
 * Province record built on BaseProvince that adds its own province id and name and returns them
 * through the generic item getters, with getOrginName giving the same value as getItemName.
 * cloneBind makes a new Province and fills it via doClone, which copies the Base bookkeeping
 * fields, then provinceId and provinceName.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.system;

import elnolin.rest.phone.tdfcommonmodule.vo.system.base.BaseProvince;

/**
 * 省份基本信息表
 */
public class Province extends BaseProvince
{

    private static final long serialVersionUID = 1L;

    private Boolean checkVal = false;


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
        Province province = new Province();
        doClone(province);
        return province;
    }

    /**
     * An overload, not an override: a caller holding a Base reference reaches only Base.doClone.
     */
    public void doClone(Province province)
    {
        super.doClone(province);
        province.provinceId = provinceId;
        province.provinceName = provinceName;
    }


    public String getItemId()
    {
        return this.provinceId;
    }

    public String getItemName()
    {
        return this.provinceName;
    }

    public String getOrginName()
    {
        return this.provinceName;
    }

    public String getProvinceId()
    {
        return provinceId;
    }

    public String getProvinceName()
    {
        return provinceName;
    }

    public void setProvinceId(String provinceId)
    {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName)
    {
        this.provinceName = provinceName;
    }


}
