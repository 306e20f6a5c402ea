// Stand-in for androidx.databinding's ViewDataBinding (the data-binding runtime, not served by a
// registry): the type a DataBinderMapper returns; nothing here creates one.
package androidx.databinding;

public abstract class ViewDataBinding extends BaseObservable {
}
