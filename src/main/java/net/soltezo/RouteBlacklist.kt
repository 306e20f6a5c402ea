/*
 * Records OkHttp routes marked as failed in an insertion-ordered set, with each method holding the
 * instance lock.
 */
package net.soltezo

import okhttp3.Route
import java.util.LinkedHashSet

class RouteBlacklist {
  @JvmField val routes: MutableSet<Route> = LinkedHashSet<Route>()

  @Synchronized fun addFailedRoute(failedRoute: Route) {
    routes += failedRoute
  }

  @Synchronized fun removeRoute(route: Route) {
    routes -= route
  }

  @Synchronized fun isFailedRoute(route: Route) = routes.contains(route)
}
