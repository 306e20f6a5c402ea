/*
 * Abstract base over BaseDiff that re-declares cloneBind abstract, forcing subclasses to implement
 * it.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import elnolin.rest.phone.tdfwidgetmodule.vo.BaseDiff;

public abstract class BaseEntity extends BaseDiff {

    private static final long serialVersionUID = 1L;

    @Override
    public abstract Object cloneBind();

}
