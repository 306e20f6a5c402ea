/*
 * Carries one signed-in user's shop context as a single serializable value: the user, the employee
 * record and the organisation it belongs to (branch, mall, league, shop, brand, entity), plus
 * authentication data, tags, an expiry flag and display settings. It holds no logic; callers fill
 * it through the setters and read it back through the getters, and any field not set stays null,
 * false or 0.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import java.io.Serializable;
import java.util.List;

import elnolin.rest.phone.tdfcommonmodule.vo.security.BranchVo;
import elnolin.rest.phone.tdfcommonmodule.vo.security.Employee;
import elnolin.rest.phone.tdfcommonmodule.vo.security.LeagueVo;
import elnolin.rest.phone.tdfcommonmodule.vo.security.MallVo;
import elnolin.rest.phone.tdfcommonmodule.vo.security.Shop;
import elnolin.rest.phone.tdfcommonmodule.vo.shop.Brand;
import elnolin.rest.phone.tdfcommonmodule.vo.shop.Entity;
import elnolin.rest.phone.tdfwidgetmodule.vo.User;

public class UserShopVo implements Serializable {
	/**
	 * Value of isExpire meaning expired; the other documented value, 0, is also the int default,
	 * so an object whose isExpire was never set reads as not expired.
	 */
	public static final int EXPIRE_EXPIRED = 1;

	// 是否隐藏总店，默认为显示
	private boolean isHideChainShop;

	private User user;

	private BranchVo branch;

	private MallVo mall;

	private LeagueVo league;

	private Shop shop;

	private Brand brand;

	private Employee employee;
	/**
	 * 动态标签
	 */
    private List<String> shopTags;
	/**
	 * 0未过期，1已过期
	 */
	private int isExpire;
	/**
	 * Held as a String here, whereas WorkShopVo keeps its entityType as an int, so values passed
	 * between the two need converting.
	 */
	private String entityType;
	private Entity entity;

	private AuthenticationVo authenticationVo;
	private int startPage;
	/**
	 * 默认图片
	 */
	private String postAttachmentUrl;
	/**
	 * 品牌Id
	 */
	private String brandEntityId;

	public AuthenticationVo getAuthenticationVo() {
		return authenticationVo;
	}

	public BranchVo getBranch() {
		return branch;
	}

	public Brand getBrand() {
		return brand;
	}

	public String getBrandEntityId() {
		return brandEntityId;
	}

	public Employee getEmployee() {
		return employee;
	}

	public Entity getEntity() {
		return entity;
	}

	public String getEntityType() {
		return entityType;
	}

	public int getIsExpire() {
		return isExpire;
	}

	public LeagueVo getLeague() {
		return league;
	}

	public MallVo getMall() {
		return mall;
	}

	public String getPostAttachmentUrl() {
		return postAttachmentUrl;
	}

	public Shop getShop() {
		return shop;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
	 * this object.
	 */
	public List<String> getShopTags() {
		return shopTags;
	}

	public int getStartPage() {
		return startPage;
	}

	public User getUser() {
		return user;
	}

	/**
	 * The getter is isHideChainShop and the setter setHideChainShop, so JavaBeans tools see the
	 * property as hideChainShop, not isHideChainShop.
	 */
	public boolean isHideChainShop() {
		return isHideChainShop;
	}

	public void setAuthenticationVo(AuthenticationVo authenticationVo) {
		this.authenticationVo = authenticationVo;
	}

	public void setBranch(BranchVo branch) {
		this.branch = branch;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public void setBrandEntityId(String brandEntityId) {
		this.brandEntityId = brandEntityId;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public void setHideChainShop(boolean isHideChainShop) {
		this.isHideChainShop = isHideChainShop;
	}

	public void setIsExpire(int isExpire) {
		this.isExpire = isExpire;
	}

	public void setLeague(LeagueVo league) {
		this.league = league;
	}

	public void setMall(MallVo mall) {
		this.mall = mall;
	}

	public void setPostAttachmentUrl(String postAttachmentUrl) {
		this.postAttachmentUrl = postAttachmentUrl;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	public void setShopTags(List<String> shopTags) {
		this.shopTags = shopTags;
	}

	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
