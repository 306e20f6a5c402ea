/*
 * Reports the outcome of a verification-code request: a status, whether a message should pop up,
 * whether the user is registered, the member id and the message text. All fields are plain values
 * set without checks.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import java.io.Serializable;

public class VerCodeResultVo implements Serializable {

	public static final int HAS_REGISTER=1;
	public static final int NO_REGISTER=0;

	public static final int IS_SEND_TRUE=1;//1为已发送
	public static final int IS_SHOW_MESSAGE=1;
	/**
	 * 0:信息不为空,提示信息
	 * 1：正常
	 */
	private int status;

	private int isPopMessage;

	private int isRegister;
	/**
	 * 会员Id
	 */
	private String memberId;

	/**
	 * 验证码错误提示或者验证码已发送
	 */
	private String message;

	public int getIsPopMessage() {
		return isPopMessage;
	}

	public int getIsRegister() {
		return isRegister;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMessage() {
	    return this.message;
	}

	/**
	 * An int field starts at 0, so a new object reports the prompt status until setStatus(1) is
	 * called.
	 */
	public int getStatus() {
		return status;
	}

	public void setIsPopMessage(int isPopMessage) {
		this.isPopMessage = isPopMessage;
	}

	public void setIsRegister(int isRegister) {
		this.isRegister = isRegister;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

    public void setMessage(String message) {
        this.message = message;
    }

	public void setStatus(int status) {
		this.status = status;
	}
}
