// Stand-in for androidx.databinding's MergedDataBinderMapper (the data-binding runtime, not served
// by a registry): a DataBinderMapper that a module's generated mapper extends. It holds no mappers,
// so it finds no binding, layout id or BR name.
package androidx.databinding;

import android.view.View;

public class MergedDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
