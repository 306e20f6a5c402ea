/*
 * Bundles a SystemType, a list of Action objects and an AuthenticationVo into one serializable
 * object. The getters and setters do no validation or copying, so the list reference is stored and
 * returned as given.
 */
package phone.rest.elnolin.template.vo;

import java.io.Serializable;
import java.util.List;

import elnolin.rest.phone.tdfcommonmodule.vo.AuthenticationVo;
import elnolin.rest.phone.tdfcommonmodule.vo.SystemType;

public class SystemTypeAndActionVo implements Serializable {


    /**
     * Declared explicitly so the serialization identifier does not depend on the computed class
     * hash.
     */
    private static final long serialVersionUID = 1L;


    private SystemType systemType;


    private List<Action> actionList;


    private AuthenticationVo authenticationVo;


    public List<Action> getActionList() {
        return actionList;
    }

    public AuthenticationVo getAuthenticationVo() {
        return authenticationVo;
    }

    public SystemType getSystemType() {
        return systemType;
    }

    public void setActionList(List<Action> actionList) {
        this.actionList = actionList;
    }

    public void setAuthenticationVo(AuthenticationVo authenticationVo) {
        this.authenticationVo = authenticationVo;
    }

    public void setSystemType(SystemType systemType) {
        this.systemType = systemType;
    }


}
