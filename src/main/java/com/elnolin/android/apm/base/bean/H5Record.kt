/*
 * Represents an H5 page record that carries its query string. Once finished, it hands itself to
 * the secondary listener if one is registered. toString joins its own fields with the shared
 * system, app and user snapshots.
 */
package com.elnolin.android.apm.base.bean

import com.elnolin.android.apm.base.internal.InternalNezhaContext

class H5Record : PageRecord("") {
    var queryParams: String? = null

    /**
     * The key is ignored, and nothing is removed from any container here.
     */
    override fun finishRecord(key: Any) {
        InternalNezhaContext.secondaryListener?.onH5Record(this)
    }

    override val logType: String
        get() = "h5"

    override fun toString(): String {
        return "H5Record:{" +
                "pageId=" + pageId +
                ", pageName=" + pageName +
                ", \n" +
                "                            queryParams=" + queryParams + "}, \n" +
                "                     " + SystemInfo.toString() + "\n" +
                "                     " + AppInfo.toString() + "\n" +
                "                     " + UserInfo.toString()
    }

    companion object {
        const val KEY_QUERY_PARAMS = "query_params"
    }


}
