/*
 * Concrete entity record marked with ISignKey; cloneBind returns a new Entity passed through the
 * inherited doClone.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.shop;

import elnolin.rest.phone.tdfcommonmodule.vo.ISignKey;
import elnolin.rest.phone.tdfcommonmodule.vo.shop.base.BaseEntity;

public class Entity extends BaseEntity implements ISignKey {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    @Override
    public Object cloneBind() {
        Entity clone = new Entity();
        doClone(clone);

        return clone;
    }

}
