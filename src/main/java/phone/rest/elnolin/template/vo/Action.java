package phone.rest.elnolin.template.vo;

import java.io.Serializable;

/**
 * One action of a system type, as SystemTypeAndActionVo lists them.
 */
public class Action implements Serializable {
    private static final long serialVersionUID = 1L;
}
