package phone.rest.elnolin.template.vo;

import java.io.Serializable;

/**
 * The details of one message that MessageResultVo holds.
 */
public class MessageResultInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;
}
