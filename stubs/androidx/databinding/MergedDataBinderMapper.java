// Stand-in for androidx.databinding's MergedDataBinderMapper (the data-binding runtime, not served
// by a registry): a DataBinderMapper that a module's generated mapper extends.
package androidx.databinding;

public class MergedDataBinderMapper extends DataBinderMapper {
}
