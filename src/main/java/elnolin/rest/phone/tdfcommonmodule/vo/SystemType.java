/*
 * Adds an entityType string to the system-type record held by BaseSystemType, and defines Short
 * codes that name each system type plus a common id string. cloneBind builds a fresh SystemType
 * and hands it to doClone from the base chain.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import elnolin.rest.phone.tdfcommonmodule.vo.base.BaseSystemType;

public class SystemType extends BaseSystemType{
	private static final long serialVersionUID = 1L;
	/**
	 * Compare these codes with equals, not ==: the ones built with new Short are distinct objects,
	 * so == fails even against another Short of the same value.
	 */
	public static final Short SYSTEM_TYPE_ZM = new Short("1");
	public static final Short SYSTEM_TYPE_BRAND = new Short("2");// 商标
	public static final Short SYSTEM_TYPE_CASH = new Short("4");
	public static final Short SYSTEM_TYPE_MEMBER = new Short("5");
	public static final Short SYSTEM_TYPE_RESERVE = new Short("6");
	public static final Short SYSTEM_TYPE_EMENU = new Short("7");
	public static final Short SYSTEM_TYPE_PRODUCT = new Short("9");
	public static final Short SYSTEM_TYPE_REST = new Short("13");
	public static final Short SYSTEM_TYPE_IPAD=Short.parseShort("15");
	public static final Short SYSTEM_TYPE_ZM40=Short.parseShort("16");
	public static final Short SYSTEM_TYPE_FILESERVER=Short.parseShort("99");
	public static final String COMMON_SYSTEMTYPE_ID = "0";
	private String entityType;
	public SystemType() {
		super();
	}
	@Override
	public Object cloneBind() {
		SystemType bean = new SystemType();
		doClone(bean);
		return bean;
	}
    public String getEntityType() {
        return this.entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }
}
