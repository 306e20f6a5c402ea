/*
 * Shows an upgrade prompt built from an UpgradeConfig carried in the intent, and queues the APK
 * download when the user confirms. show puts the config into EXTRA_CONFIG, and onCreate reads it
 * back before it touches any view, so the activity has to be started with that extra. download
 * lives in the companion and needs only a context, so it also works without the screen. The
 * confirm button, the cancel button and the back key each follow the config's force-update,
 * show-cancel and cancelable flags.
 */
package com.ralsavel.android.downloader

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralsavel.android.downloader.util.SpHelper
import g3.UpgradeConfig

/**
 * The new-version screen: icon, title, changelog (scrolling when long), confirm and optional
 * cancel. Confirm downloads the APK through Android's DownloadManager and keeps its id.
 */
class UpgradeDialogActivity : Activity() {

    companion object {
        const val EXTRA_CONFIG = "upgrade_config"
        const val KEY_DOWNLOAD_ID = "upgrade_download_id"

        @JvmStatic
        fun show(context: Context, config: UpgradeConfig) {
            context.startActivity(Intent(context, UpgradeDialogActivity::class.java).putExtra(EXTRA_CONFIG, config))
        }

        /** Queues the download with the config's headers; returns its DownloadManager id. */
        @JvmStatic
        fun download(context: Context, config: UpgradeConfig): Long {
            val request = DownloadManager.Request(Uri.parse(config.url))
                .setTitle(config.title)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Headers are optional; a null map adds none.
            config.headers?.forEach { (name, value) -> request.addRequestHeader(name, value) }
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val id = manager.enqueue(request)
            // Only the latest id is kept, because each call overwrites the value under
            // KEY_DOWNLOAD_ID.
            SpHelper.getInstance(context).putLong(KEY_DOWNLOAD_ID, id)
            return id
        }
    }

    private lateinit var config: UpgradeConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because every later line and onBackPressed read config; without the
        // extra this cast throws before any view is set.
        config = intent.getSerializableExtra(EXTRA_CONFIG) as UpgradeConfig
        setContentView(R.layout.downloader_upgrade_dialog)
        // A touch outside does not close the screen, so only the buttons or the back key can end
        // it.
        setFinishOnTouchOutside(false)
        val icon = findViewById<ImageView>(R.id.upgrade_icon)!!
        // An iconResId of 0 means no icon, so the view is removed from the layout.
        if (config.iconResId != 0) icon.setImageResource(config.iconResId) else icon.visibility = View.GONE
        findViewById<TextView>(R.id.upgrade_title)!!.text = config.title
        findViewById<TextView>(R.id.upgrade_content)!!.text = config.content
        findViewById<Button>(R.id.upgrade_confirm)!!.apply {
            text = config.confirmText
            setOnClickListener {
                download(this@UpgradeDialogActivity, config)
                // With isForceUpdate the screen stays up, so each further press queues another
                // download and replaces the stored id.
                if (!config.isForceUpdate) finish()
            }
        }
        findViewById<Button>(R.id.upgrade_cancel)!!.apply {
            text = config.cancelText
            // GONE rather than INVISIBLE, so a hidden cancel button takes up no space.
            visibility = if (config.isShowCancel) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
    }

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() {
        // When the config is not cancelable, the back press is swallowed and the screen stays
        // open.
        if (config.isCancelable) {
            super.onBackPressed()
        }
    }
}
