/*
 * Extends Base with five notification fields (kind, name, memo, attachment id, path) and hooks
 * them into Base's copy and key-based access. Each key method checks its own five keys first and
 * hands any other key to the Base version, so Base's keys keep working through this class.
 * cloneBind creates a new instance, and doClone passes it to Base's doClone before copying the
 * five own fields.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import convert.ValueConverter;

import elnolin.rest.phone.tdfwidgetmodule.vo.Base;

public class SysNotification extends Base {

    private int notifyKind;
    private String name;
    private String memo;
    private String attachmentId;
    private String path;

    public SysNotification() {
    }

    @Override
    public Object cloneBind() {
        SysNotification obj = new SysNotification();
        this.doClone(obj);
        return obj;
    }

    /**
     * The five fields are strings and an int, so copying their references leaves the copy sharing
     * no changeable state with the original through them.
     */
    public void doClone(SysNotification obj) {
        super.doClone(obj);
        obj.notifyKind = this.notifyKind;
        obj.name = this.name;
        obj.memo = this.memo;
        obj.attachmentId = this.attachmentId;
        obj.path = this.path;
    }

    @Override
    public Object get(String key) {
        if ("notifyKind".equals(key)) {
            // notifyKind is returned boxed as an Integer, so get never returns null for this key.
            return Integer.valueOf(this.notifyKind);
        } else if ("name".equals(key)) {
            return this.name;
        } else if ("memo".equals(key)) {
            return this.memo;
        } else if ("attachmentId".equals(key)) {
            return this.attachmentId;
        } else if ("path".equals(key)) {
            return this.path;
        } else {
            // Keys not handled above, null included, go to Base.get, so the result for them
            // depends on Base.
            return super.get(key);
        }
    }

    public String getAttachmentId() {
        return this.attachmentId;
    }

    public String getMemo() {
        return this.memo;
    }

    public String getName() {
        return this.name;
    }

    public int getNotifyKind() {
        return this.notifyKind;
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public String getString(String key) {
        if ("notifyKind".equals(key)) {
            return ValueConverter.fromInteger(this.notifyKind);
        } else if ("name".equals(key)) {
            return this.name;
        } else if ("memo".equals(key)) {
            return this.memo;
        } else if ("attachmentId".equals(key)) {
            return this.attachmentId;
        } else if ("path".equals(key)) {
            return this.path;
        } else {
            return super.getString(key);
        }
    }

    @Override
    public void set(String key, Object newValue) {
        if ("notifyKind".equals(key)) {
            // newValue must be an Integer: a Long or a String throws ClassCastException, and null
            // throws NullPointerException at intValue.
            this.notifyKind = ((Integer) newValue).intValue();
        } else if ("name".equals(key)) {
            this.name = ((String) newValue);
        } else if ("memo".equals(key)) {
            this.memo = ((String) newValue);
        } else if ("attachmentId".equals(key)) {
            this.attachmentId = ((String) newValue);
        } else if ("path".equals(key)) {
            this.path = ((String) newValue);
        } else {
            // Unknown keys are passed to Base.set rather than ignored, so a key Base recognizes
            // still updates the inherited state.
            super.set(key, newValue);
        }
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifyKind(int notifyKind) {
        this.notifyKind = notifyKind;
    }

    public void setPath(String path) {
        this.path = path;
    }


    @Override
    public void setString(String key, String newValue) {
        if ("notifyKind".equals(key)) {
            // notifyKind is converted from text through ValueConverter; the other keys here store the string
            // as given.
            this.notifyKind = ValueConverter.toInt(newValue);
        } else if ("name".equals(key)) {
            this.name = newValue;
        } else if ("memo".equals(key)) {
            this.memo = newValue;
        } else if ("attachmentId".equals(key)) {
            this.attachmentId = newValue;
        } else if ("path".equals(key)) {
            this.path = newValue;
        } else {
            super.setString(key, newValue);
        }
    }
}
