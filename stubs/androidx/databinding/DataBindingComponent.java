// Stand-in for androidx.databinding's DataBindingComponent (the data-binding runtime, not served
// by a registry): the component a DataBinderMapper is handed; nothing here implements it.
package androidx.databinding;

public interface DataBindingComponent {
}
