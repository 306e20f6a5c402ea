/*
 * Holds one shop entry for a user or member: entity id and type, a brand flag, member and user
 * ids, shop code, status and work status. It is a plain bean with no checks, and unlike the other
 * value objects in this package it does not implement Serializable.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

public class WorkShopVo {
	private String entityId;
	
	/**
	 * Kept as an int here, while UserShopVo and SystemType store entityType as a String, so moving
	 * a value across needs a conversion.
	 */
	private int entityType;

	private int isBrand;
	private String memberId;

	private String memberUserId;

	private String shopCode;
	private int status;
	private String userId;
	private int workStatus;
	public String getEntityId() {
		return entityId;
	}
	
	public int getEntityType() {
		return entityType;
	}
	
	public int getIsBrand() {
		return isBrand;
	}
	
	public String getMemberId() {
		return memberId;
	}
	
	public String getMemberUserId() {
		return memberUserId;
	}
	
	public String getShopCode() {
		return shopCode;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public int getWorkStatus() {
		return workStatus;
	}
	
	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}
	
	public void setEntityType(int entityType) {
		this.entityType = entityType;
	}
	
	public void setIsBrand(int isBrand) {
		this.isBrand = isBrand;
	}
	
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	
	public void setMemberUserId(String memberUserId) {
		this.memberUserId = memberUserId;
	}
	
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}
	
	
}
