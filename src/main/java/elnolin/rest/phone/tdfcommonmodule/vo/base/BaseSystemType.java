/*
 * Abstract base that holds the columns of the system-type table (industry, context, name, type,
 * entity type id) and publishes the table name and column keys as string constants. It redeclares
 * cloneBind as abstract, so every concrete subclass, such as SystemType, must build its own
 * instance for cloning.
 */
package elnolin.rest.phone.tdfcommonmodule.vo.base;

import elnolin.rest.phone.tdfwidgetmodule.vo.Base;

public abstract class BaseSystemType extends Base {
	private static final long serialVersionUID = 1L;
	// @desc:表名
	public static final String TABLE_NAME = "SYSTEMTYPE";
	public static final String INDUSTRY = "industry";
	public static final String CONTEXT = "CONTEXT";
	public static final String NAME = "NAME";
	public static final String TYPE = "TYPE";
	public static final String ENTITYTYPEID = "ENTITYTYPEID";
	private Short industry;// industry
	private String context;// CONTEXT
	private String name;// NAME
	/**
	 * industry and type are Short objects, so an unset value is null rather than 0, and unboxing
	 * it into a short throws NullPointerException.
	 */
	private Short type;// TYPE
	private String entityTypeId;
	protected BaseSystemType() {
		super();
	}

	@Override
	public abstract Object cloneBind();

	public String getContext() {
		return context;
	}

	public String getEntityTypeId() {
		return entityTypeId;
	}

	public Short getIndustry() {
		return industry;
	}

	public String getName() {
		return name;
	}

	public Short getType() {
		return type;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setEntityTypeId(String entityTypeId) {
		this.entityTypeId = entityTypeId;
	}

	public void setIndustry(Short industry) {
		this.industry = industry;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(Short type) {
		this.type = type;
	}
}
