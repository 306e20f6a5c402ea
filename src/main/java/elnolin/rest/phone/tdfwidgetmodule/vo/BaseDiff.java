/*
 * Abstract record that adds a master entity id to Base and extends each keyed accessor, the trim
 * step and the clone step for it. Every override handles "entityId" itself and passes any other
 * key or step on to Base, so the base fields keep working unchanged.
 */
package elnolin.rest.phone.tdfwidgetmodule.vo;

/**
 * 有主子的单据实体的基类
 */
public abstract class BaseDiff extends Base
{
    public static final String ENTITYID = "ENTITYID";

    private static final long serialVersionUID = 1L;


    public void doClone(BaseDiff baseDiff)
    {
        // Copies Base's fields first, then entityId; a subclass's own doClone has to reach this
        // overload for the entity id to be carried over.
        super.doClone(baseDiff);
        baseDiff.entityId = this.entityId;
    }

    @Override
    public void doTrimBind()
    {
        super.doTrimBind();
        // Trims entityId the same way Base trims id; null is left as null.
        this.entityId = entityId == null ? entityId : entityId.trim();
    }

    @Override
    public Object get(String key)
    {
        if ("entityId".equals(key))
        {
            return this.entityId;
        }
        else
        {
            return super.get(key);
        }
    }

    /**
     * 主实体ID
     */
    public String getEntityId()
    {
        return entityId;
    }

    @Override
    public String getString(String fieldName)
    {
        if ("entityId".equals(fieldName))
        {
            return this.entityId;
        }
        else
        {
            return super.getString(fieldName);
        }
    }

    @Override
    public void set(String key, Object object)
    {
        if ("entityId".equals(key))
        {
            // Cast to String, so a non-String value throws ClassCastException.
            this.entityId = (String) object;
        }
        else
        {
            super.set(key, object);
        }
    }

    /**
     * 主实体ID
     */
    public void setEntityId(String entityId)
    {
        this.entityId = entityId;
    }

    @Override
    public void setString(String fieldName, String value)
    {
        if ("entityId".equals(fieldName))
        {
            this.entityId = value;
        }
        else
        {
            super.setString(fieldName, value);
        }
    }

    /**
     * 克隆
     */
    @Override
    public abstract Object cloneBind();

    /**
     * 主实体ID
     */
    private String entityId;
}
