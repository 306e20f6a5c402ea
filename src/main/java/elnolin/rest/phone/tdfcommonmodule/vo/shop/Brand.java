/*
 * Concrete brand record that adds an app id and an int type to BaseBrand and produces copies of
 * itself through cloneBind.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.shop;

import elnolin.rest.phone.tdfcommonmodule.vo.shop.base.BaseBrand;

public class Brand extends BaseBrand {

    /**
     * Named int codes 0, 1 and 3; no constant here takes the value 2.
     */
    public static final int INDUSTRY_RERP = 0;
    public static final int INDUSTRY_SALE = 1;
    public static final int INDUSTRY_COMPLEX = 3;
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 所属app
     */
    private String appId;

    private int type;

    /**
     * doClone copies the BaseBrand fields, then appId and type are copied here.
     */
    @Override
    public Object cloneBind() {
        Brand clone = new Brand();
        this.doClone(clone);
        // These two fields are private to Brand, so BaseBrand.doClone cannot reach them.
        clone.appId = this.appId;
        clone.type = this.type;

        return clone;
    }

    public String getAppId() {
        return appId;
    }

    public int getType() {
        return type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
