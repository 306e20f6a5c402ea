/*
 * Base for page lifecycle records. It keeps the page id, name, status and the enter, show and exit
 * timestamps. It reports itself under the page log type unless a subclass overrides it.
 */
package com.elnolin.android.apm.base.bean

/**
 * @param pageHashName 主要用来生成哈希名，同一页面的多个实例有不同的名字
 */
abstract class PageRecord(val pageHashName: String) : Record<Any>() {
    var pageId: String? = null
    var pageName: String? = null
    var pageStatus: String? = null
    var enterTime: Long = 0//进入页面的时间
    var exitTime: Long = 0//销毁页面的时间
    var showTime: Long = 0//页面显示的时间

    override val logType: String
        get() = "page"

    companion object {
        const val KEY_PAGE_ID = "page_id"
        const val KEY_PAGE_NAME = "page_name"
        const val KEY_PAGE_INSTANCE = "page_instance"
        const val KEY_PAGE_STATUS = "page_status"
        const val KEY_ENTER_TIME = "enter_time"
        const val KEY_EXIT_TIME = "exit_time"
        const val KEY_SHOW_TIME = "show_time"

        const val PAGE_STATUS_ENTER = "enter"
        const val PAGE_STATUS_EXIT = "exit"
        const val PAGE_STATUS_DESTROY = "destroy"

        /**
         * Builds the instance name from the simple class name and the hex hash code, so hash 255
         * gives Foo@ff and two live instances of one page usually differ.
         */
        fun getPageHashName(page: Any): String {
            return page.javaClass.simpleName + "@" + Integer.toHexString(page.hashCode())
        }
    }
}
