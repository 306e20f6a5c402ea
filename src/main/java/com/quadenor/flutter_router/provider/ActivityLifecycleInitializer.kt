/*
 * Hooks into app startup to open KeyValueStore and to register Activity lifecycle callbacks. These
 * callbacks feed every created Activity into RouterPluginImpl's list and take each destroyed one
 * out. The data methods below serve nothing: queries, inserts and type lookups return null, and
 * deletes and updates return -1.
 */
package com.quadenor.flutter_router.provider

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.quadenor.flutter_router.plugin.RouterPluginImpl
import storage.KeyValueStore

/**
 * ContentProvider used only for onCreate, which Android runs at app startup before
 * Application.onCreate, so the callbacks see every Activity from the first one on and the
 * key-value stores open from the start.
 */
class ActivityLifecycleInitializer: ContentProvider()  {
  override fun onCreate(): Boolean {
    // If context is null, the cast throws and startup of the provider fails.
    val application = context?.applicationContext as Application
    KeyValueStore.init(application)
    application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Pages are added in creation order, which is what lets closeUntilRoot treat the last
        // entry as the newest.
        RouterPluginImpl.addPage(activity)
      }

      override fun onActivityDestroyed(activity: Activity) {
        // Besides removing the page, removePage calls finish on it, including when the page is
        // already being destroyed.
        RouterPluginImpl.removePage(activity)
      }

      // The remaining callbacks are required by the interface and left empty.
      override fun onActivityPaused(activity: Activity) {

      }
      override fun onActivityResumed(activity: Activity) {

      }
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

      }
      override fun onActivityStarted(activity: Activity) {

      }
      override fun onActivityStopped(activity: Activity) {

      }
    })
    // Returning true reports that the provider loaded.
    return true
  }
  override fun query(
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?
  ): Cursor? {
    return null
  }
  override fun getType(uri: Uri): String? {
    return null
  }
  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    return null
  }
  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
    return -1
  }
  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<String>?
  ): Int {
    return -1
  }
}
