/*
 * Represents one row of a date list whose kind is fixed by the final type code: content, date or
 * blank. A row may carry child objects through setObjects, and setCheckVal checks the row and then
 * every child. The item id and both names return the date string, and the key-based methods store
 * nothing.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import elnolin.rest.phone.tdfwidgetmodule.listener.IMultiItem;

/**
 * 日期选择列表项
 */
public class SignBillDateListVO implements Serializable, IMultiItem{

    private static final long serialVersionUID = 1;
    private Boolean ischeck=false;

    public static final int ITEM = 0;// 内容
    public static final int SECTION = 1;// 日期
    public static final int BLACK = 2;// 空白

    public final int type;
    public List<Object> params ;
    private String dateStr;
    public SignBillDateListVO(int type) {
        this.type = type;
    }

    public SignBillDateListVO(int type,String dateStr){
        this.type = type;
        this.dateStr = dateStr;
    }


    public String getDateStr() {
        return dateStr;
    }

    public int getType() {
        return type;
    }

    @Override
    public void setCheckVal(Boolean check) {
        this.ischeck = check;
        if(params!=null && params.size()>0){
            // The cast through Object is unchecked, so a child that is not an IMultiItem throws
            // ClassCastException only when the loop reaches it, after ischeck and any earlier
            // children have already changed.
            for(IMultiItem item : (List<IMultiItem>)(Object)params){
                item.setCheckVal(check);
            }
        }
    }

    public Boolean getCheckVal() {
        return this.ischeck;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;

    }

    /**
     * Replaces params with a new list on each call, so earlier children are dropped; with no
     * arguments or a null array, params becomes empty rather than null.
     */
    public void setObjects(Object ... objects) {
        params = new ArrayList<>();
        if(objects!=null && objects.length>0){
            for(Object obj : objects){
                params.add(obj);
            }
        }
    }

    public List<Object> getParams() {
        return params;
    }

    public String getItemId() {
        return this.dateStr;
    }

    public String getItemName() {
        return this.dateStr;
    }

    public String getOrginName() {
        return this.dateStr;
    }

    public Object cloneBind(){
        return null;
    }
    public void doTrimBind() {
    }

    public void set(String key,Object newValue){
    }

    public Object get(String key){
        return null;
    }

    public void setString(String key,String newValue){
    }

    public String getString(String key){
        return null;
    }
}
