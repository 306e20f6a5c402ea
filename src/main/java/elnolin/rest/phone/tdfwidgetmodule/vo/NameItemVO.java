/*
 * A plain item with an id, a name, a check state and an optional array of child items, exposed
 * through the IMultiItem methods getItemId, getItemName and getOrginName, which all read id or
 * name. The by-name accessors, memo, trimming and cloning are empty or return null, so only the
 * typed id, name, check and child fields hold data.
 */
package elnolin.rest.phone.tdfwidgetmodule.vo;

import elnolin.rest.phone.tdfwidgetmodule.listener.IMultiItem;

public class NameItemVO implements IMultiItem {

    public NameItemVO() {

    }

    private String id;

    private String name;

    /**
     * A primitive boolean behind Boolean accessors: it starts false, getCheckVal never returns
     * null, and setCheckVal(null) throws NullPointerException when unboxing.
     */
    private boolean checkVal;
    private NameItemVO[] nameItems;

    /**
     * Returns null instead of a copy, so callers cannot clone this item through this method.
     */
    public Object cloneBind() {
        return null;
    }

    public Boolean getCheckVal() {
        return checkVal;
    }

    public void setCheckVal(Boolean checkVal) {
        this.checkVal = checkVal;
    }

    public void doTrimBind() {

    }

    public Object get(String property) {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return getId();
    }

    public String getItemName() {
        return getName();
    }

    public String getMemo() {
        return null;
    }

    public String getName() {
        return name;
    }

    public NameItemVO[] getNameItems() {
        return nameItems;
    }

    public String getOrginName() {
        return getName();
    }

    public String getString(String property) {
        return null;
    }

    public void set(String property, Object value) {


    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemo(String memo) {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameItems(NameItemVO[] nameItems) {
        this.nameItems = nameItems;
    }

    public void setString(String property, String value) {

    }

    public NameItemVO(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
