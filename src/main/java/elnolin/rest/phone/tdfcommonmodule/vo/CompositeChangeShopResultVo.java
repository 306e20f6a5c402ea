/*
 * Pairs a Shop with a session id string. Both are null until set, and the accessors use the
 * lowercase-j names getjSessionId and setjSessionId.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import elnolin.rest.phone.tdfcommonmodule.vo.security.Shop;

public class CompositeChangeShopResultVo {

    private Shop shop;

    private String jSessionId;

    public Shop getShop() {
        return shop;
    }

    public String getjSessionId() {
        return jSessionId;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setjSessionId(String jSessionId) {
        this.jSessionId = jSessionId;
    }
}
