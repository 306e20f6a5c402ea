// Stand-in for androidx.databinding's DataBinderMapper (the data-binding runtime, not served by a
// registry): the modules' generated mappers extend it; nothing here calls its members.
package androidx.databinding;

public abstract class DataBinderMapper {
}
