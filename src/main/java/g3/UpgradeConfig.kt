package g3

import java.io.Serializable

/**
 * What UpgradeDialogActivity shows and downloads: texts, icon, buttons and the APK's url with the
 * headers of its request.
 */
class UpgradeConfig : Serializable {
    var url: String = ""
    var title: String = "发现新版本"
    var content: String = ""
    var confirmText: String = "立即升级"
    var cancelText: String = "取消"
    var iconResId: Int = 0
    var headers: Map<String, String>? = null
    /** Back closes the screen only when cancelable. */
    var isCancelable: Boolean = true
    /** A forced update keeps the screen open after the download starts. */
    var isForceUpdate: Boolean = false
    var isShowCancel: Boolean = true
    /** Without the dialog, the download starts at once. */
    var isShowDialog: Boolean = true
}
