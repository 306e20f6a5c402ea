// Stands in for FlutterBoost (com.idlefish.flutterboost, not served), under the name this code
// imports for its default pop handling.
package d9;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

public final class RouteListenerHelper {
    private RouteListenerHelper() {
    }

    /** Finishes the container of the route's unique id with the route's params as its result. */
    public static boolean handlePopRoute(RouteListener listener, FlutterRoute route) {
        FlutterBoostActivity container = FlutterHost.getInstance().findContainer(route.getUniqueId());
        if (container == null) {
            return false;
        }
        container.finishContainer(route.getParams());
        return true;
    }
}
