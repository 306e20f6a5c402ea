/*
 * Mutable holder for a response's numeric code, error code, ok flag and message; getters and
 * setters do no validation, so each field stays null until set.
 */
package elnolin.share.service.bean;

/*
 * 通用响应bean
 */
public class ResBean {
    private Integer code;
    private String errorCode;
    /**
     * The ok flag is held as text, not a boolean.
     */
    private String isOk;
    private String message;


    public Integer getCode() {
        return code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getIsOk() {
        return isOk;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setIsOk(String isOk) {
        this.isOk = isOk;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
