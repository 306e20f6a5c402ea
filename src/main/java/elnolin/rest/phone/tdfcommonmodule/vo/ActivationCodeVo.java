/*
 * Serializable pair of a chain record and a shop record, each a static nested bean of string
 * fields with plain accessors. Both nested types are also marked Keep and Serializable, since
 * serializing the outer object also writes whichever of chain and shop is non-null. Nothing is
 * validated or derived: every getter returns exactly what its setter stored, or null (0 for
 * isOccupy) if it was never set.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Annotation from androidx that marks the class to be retained when code shrinking runs; each
 * nested class carries its own Keep.
 */
@Keep
public class ActivationCodeVo implements Serializable {

    /**
     * Null until setChain is called; the outer object never creates a ChainBean itself.
     */
    private ChainBean chain;

    private ShopBean shop;

    public ChainBean getChain() {
        return chain;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setChain(ChainBean chain) {
        this.chain = chain;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }


    /**
     * Must stay Serializable: serializing ActivationCodeVo with a non-null chain would otherwise
     * throw NotSerializableException.
     */
    @Keep
    public static class ChainBean implements Serializable {

        private String chainCode;

        private String chainName;

        private String name;

        /**
         * Plain String, stored and returned unchanged by its accessors.
         */
        private String password;

        public String getChainCode() {
            return chainCode;
        }

        public String getChainName() {
            return chainName;
        }

        public String getName() {
            return name;
        }

        public String getPassword() {
            return password;
        }

        public void setChainCode(String chainCode) {
            this.chainCode = chainCode;
        }

        public void setChainName(String chainName) {
            this.chainName = chainName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }


    /**
     * Same constraint as ChainBean: it must remain Serializable because shop is written along with
     * the outer object.
     */
    @Keep
    public static class ShopBean implements Serializable {

        private String code;

        private String entityId;

        /**
         * An int rather than a boxed type, so a value that was never set reads 0 and cannot be
         * told apart from an explicit 0.
         */
        private int isOccupy;

        private String mobile;

        private String name;

        private String otherPassword;

        private String password;

        private String shopCode;

        private String shopId;

        private String shopName;

        public String getCode() {
            return code;
        }

        public String getEntityId() {
            return entityId;
        }

        public int getIsOccupy() {
            return isOccupy;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOtherPassword() {
            return otherPassword;
        }

        public String getPassword() {
            return password;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public void setIsOccupy(int isOccupy) {
            this.isOccupy = isOccupy;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOtherPassword(String otherPassword) {
            this.otherPassword = otherPassword;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }

}
