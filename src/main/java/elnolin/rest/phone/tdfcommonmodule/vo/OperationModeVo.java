/*
 * Bundles a list of OpenShopModeVo business modes, a default mode and a selectable flag; the class
 * only stores these values.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class OperationModeVo{

    /**
     * 业务模式列表
     */
    private List<OpenShopModeVo> operationModes;
    /**
     * 是否可选
     */
    private boolean selectable;
    /**
     * 默认业务模式
     */
    private OpenShopModeVo defaultOperationMode;


    public List<OpenShopModeVo> getOperationModes() {
        return operationModes;
    }

    public boolean getSelectable() {
        return selectable;
    }

    public void setOperationModes(List<OpenShopModeVo> operationModes) {
        this.operationModes = operationModes;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Nothing checks that the default is one of the objects in operationModes, and either value
     * may be null.
     */
    public OpenShopModeVo getDefaultOperationMode() {
        return defaultOperationMode;
    }

    public void setDefaultOperationMode(OpenShopModeVo defaultOperationMode) {
        this.defaultOperationMode = defaultOperationMode;
    }
}
