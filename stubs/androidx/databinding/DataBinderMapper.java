// Stand-in for androidx.databinding's DataBinderMapper (the data-binding runtime, not served by a
// registry): the modules' generated mappers extend it and implement its abstract methods; nothing
// here calls them.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
