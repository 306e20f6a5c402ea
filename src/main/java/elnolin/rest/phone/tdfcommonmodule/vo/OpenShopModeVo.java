/*
 * Describes one business mode with its code, name, id, validity flag, version, timestamps and sort
 * value. It exposes that mode as a list item through getItemId, getItemName and getOrginName. The
 * fields are plain stored values without checks, and OperationModeVo groups these objects together
 * with a default and a selectable flag.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 营业模式
 */
@Keep
public class OpenShopModeVo implements Serializable {


    /**
     * 编号
     */
    private String code;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 标识ID
     */
    private String id;
    /**
     * 是否有效
     */
    private short isValid;
    /**
     * 最后更新的版本号
     */
    private int lastVer;
    /**
     * 业务模式名称
     */
    private String name;
    /**
     * 业务时间
     */
    private String opTime;

    /**
     * 排序值
     */
    private int sortCode;

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public short getIsValid() {
        return isValid;
    }

    public int getLastVer() {
        return lastVer;
    }

    public String getName() {
        return name;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsValid(short isValid) {
        this.isValid = isValid;
    }

    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    /**
     * The item id is the code field, not id, so two modes sharing a code look like the same item;
     * the name serves as both the item name and the original name.
     */
    public String getItemId() { return getCode(); }

    public String getItemName() { return getName(); }

    public String getOrginName() { return getName(); }
}
