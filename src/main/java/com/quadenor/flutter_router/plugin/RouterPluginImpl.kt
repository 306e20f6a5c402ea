/*
 * Keeps a process-wide list of live Activities, filled and emptied by lifecycle callbacks through
 * addPage and removePage. It closes pages either by route path or all except the newest.
 * CopyOnWriteArrayList lets the loops below iterate a snapshot while removePage changes the list.
 */
package com.quadenor.flutter_router.plugin

import android.annotation.SuppressLint
import android.app.Activity
import route.SelfRoute
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.concurrent.CopyOnWriteArrayList

object RouterPluginImpl {
  @SuppressLint("StaticFieldLeak")
  private val aliRoute = Route::class.java
  @SuppressLint("StaticFieldLeak")
  private val selfRoute = SelfRoute::class.java

  private val stack = CopyOnWriteArrayList<Activity>()

  internal fun addPage(page: Activity) {
    stack.add(page)
  }

  internal fun removePage(page: Activity) {
    stack.remove(page)
    // Removing also finishes the Activity, so a closed page both leaves the list and ends.
    page.finish()
  }

  internal fun closePage(pageRoute: String) {
    for (page in stack) {
      val pageClass = page::class.java
      // Route is checked before SelfRoute, so a class carrying both is matched only by Route's
      // path. Only the first matching page in creation order is closed.
      if (pageClass.isAnnotationPresent(aliRoute)) {
        val route = pageClass.getAnnotation(aliRoute)?.path
        if (pageRoute == route) {
          removePage(page)
          return
        }
      } else if (pageClass.isAnnotationPresent(selfRoute)) {
        val route = pageClass.getAnnotation(selfRoute)?.path
        if (pageRoute == route) {
          removePage(page)
          return
        }
      }
    }
  }


  internal fun closeUntilRoot() {
    if (stack.size == 0) {
      return
    }
    // The last element is the most recently created page. For example, with [A, B, C], A and B are
    // finished and C is kept.
    val lastElement = stack.last();

    for (page in stack) {
      if (lastElement != page) {
        removePage(page)
      }
    }
  }
}
