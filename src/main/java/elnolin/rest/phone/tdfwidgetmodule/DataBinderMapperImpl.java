/*
 * Data-binding mapper with an empty layout-id lookup, so it maps no layouts itself.
 */
package elnolin.rest.phone.tdfwidgetmodule;

import android.util.SparseIntArray;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}
