/*
 * Describes a branch: the BaseBranch fields plus parent, login and address data (country,
 * province, city, town, country code). It can be copied through cloneBind and doClone, and read or
 * written by field-name keys through getString and setString, which fall back to the base class
 * for keys they do not handle. As an IMultiItem it exposes the branch id and name, while its
 * generic get, set and check-value members store nothing.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.security;

import convert.ValueConverter;

import elnolin.rest.phone.tdfcommonmodule.vo.security.base.BaseBranch;
import elnolin.rest.phone.tdfwidgetmodule.listener.IMultiItem;

public class BranchVo extends BaseBranch implements IMultiItem {
	private static final long serialVersionUID = 1L;

	/**
	 * Held as a Short object, so it may be null when nothing was set.
	 */
	private Short hasParent;
	private String parentName;

	private String userName;
	private String startPwd;
	private String foundDate;
	private String countryId;
	private String countryName;
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String townId;
	private String townName;
	private String countryCode;//地区代码

	public BranchVo() {
		super();
	}


	/**
	 * Covariant return type: callers get a BranchVo directly, with no cast, and the copy is filled
	 * by the doClone overload below.
	 */
	@Override
	public BranchVo cloneBind() {
		BranchVo bean = new BranchVo();
		doClone(bean);
		return bean;
	}

	/**
	 * Ignores both arguments, so nothing written through this generic setter is kept; use
	 * setString or the typed setters.
	 */
	@Override
	public void set(String key, Object value) {

	}

	/**
	 * Returns null for every key; field values are read through getString or the typed getters.
	 */
	@Override
	public Object get(String key) {
		return null;
	}
	/**
	 * Performs no trimming and does not call super.doTrimBind, so base fields also stay as they
	 * were set.
	 */
	@Override
	public void doTrimBind() {

	}

	/**
	 * Copies the base fields first, then every field declared here, sharing references; the
	 * target's earlier values are overwritten.
	 */
	public void doClone(BranchVo bean) {
		super.doClone(bean);
		bean.parentName = parentName;
		bean.userName = userName;
		bean.startPwd = startPwd;
		bean.hasParent = this.hasParent;
		bean.foundDate = foundDate;

		bean.countryId = countryId;
		bean.countryName = countryName;
		bean.provinceId = provinceId;
		bean.provinceName = provinceName;
		bean.cityId = cityId;
		bean.cityName = cityName;
		bean.townId = townId;
		bean.townName = townName;
		bean.countryCode = countryCode;
	}

	/**
	 * Always reports true, and setCheckVal discards its argument, so a branch always counts as
	 * checked for IMultiItem users.
	 */
	@Override
	public Boolean getCheckVal() {
		return true;
	}

	@Override
	public void setCheckVal(Boolean val) {

	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryId() {
		return countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getFoundDate() {
		return foundDate;
	}

	public Short getHasParent() {
		return hasParent;
	}

	/**
	 * getItemId, getItemName and getOrginName map onto the branch id and branch name from
	 * BaseBranch, so both name methods return the same text.
	 */
	@Override
	public String getItemId() {
		return getBranchId();
	}
	@Override
	public String getItemName() {
		return this.getBranchName();
	}

	@Override
	public String getOrginName() {
		return this.getBranchName();
	}

	public String getParentName() {
		return parentName;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	/**
	 * Keys are the field names, matched case-sensitively. hasParent is turned into text by
	 * ValueConverter, and any other key falls through to the base class.
	 */
	@Override
	public String getString(String key) {
		// Compared as constant.equals(key), so a null key matches nothing here and goes to the
		// base class.
		if ("parentName".equals(key)) {
			return parentName;
		} else if ("userName".equals(key)) {
			return userName;
		} else if ("startPwd".equals(key)) {
			return startPwd;
		} else if ("hasParent".equals(key)) {
			return ValueConverter.fromShort(hasParent);
		} else if ("foundDate".equals(key)) {
			return foundDate;
		} else if ("countryId".equals(key)) {
			return countryId;
		} else if ("countryName".equals(key)) {
			return countryName;
		} else if ("provinceId".equals(key)) {
			return provinceId;
		} else if ("provinceName".equals(key)) {
			return provinceName;
		} else if ("cityId".equals(key)) {
			return cityId;
		} else if ("cityName".equals(key)) {
			return cityName;
		} else if ("townId".equals(key)) {
			return townId;
		} else if ("townName".equals(key)) {
			return townName;
		}
		// countryCode has no key in this chain, so a request for it is answered by the base class,
		// not from this class's field.
		return super.getString(key);
	}

	public String getStartPwd() {
		return startPwd;
	}

	public String getTownId() {
		return townId;
	}

	public String getTownName() {
		return townName;
	}

	public String getUserName() {
		return userName;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setFoundDate(String foundDate) {
		this.foundDate = foundDate;
	}

	public void setHasParent(Short hasParent) {
		this.hasParent = hasParent;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	@Override
	public void setString(String key, String value) {
		// Each key writes only its own field; unmatched keys, countryCode among them, go to
		// super.setString.
		if ("parentName".equals(key)) {
			parentName = value;
		} else if ("userName".equals(key)) {
			userName = value;
		} else if ("startPwd".equals(key)) {
			startPwd = value;
		} else if ("hasParent".equals(key)) {
			// The text is parsed to Short by ValueConverter; how empty or bad text ends up depends
			// on that helper.
			hasParent = ValueConverter.toShort(value);
		} else if ("foundDate".equals(key)) {
			// Unlike the other keys handled here, foundDate is stored locally and the same key and
			// value are also passed to super.setString.
			foundDate = value;
			super.setString(key, value);
		} else if ("countryId".equals(key)) {
			countryId = value;
		} else if ("countryName".equals(key)) {
			countryName = value;
		} else if ("provinceId".equals(key)) {
			provinceId = value;
		} else if ("provinceName".equals(key)) {
			provinceName = value;
		} else if ("cityId".equals(key)) {
			cityId = value;
		} else if ("cityName".equals(key)) {
			cityName = value;
		} else if ("townId".equals(key)) {
			townId = value;
		} else if ("townName".equals(key)) {
			townName = value;
		} else {
			super.setString(key, value);
		}
	}

	public void setStartPwd(String startPwd) {
		this.startPwd = startPwd;
	}

	public void setTownId(String townId) {
		this.townId = townId;
	}

	public void setTownName(String townName) {
		this.townName = townName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
