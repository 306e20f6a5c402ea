// Stands in for FlutterBoost (com.idlefish.flutterboost, not served), under the name this code
// imports for its delegate: the host app opens the pages that the Dart side pushes.
package d9;

public interface RouteListener {
    void pushNativeRoute(FlutterRoute route);

    void pushFlutterRoute(FlutterRoute route);

    boolean popRoute(FlutterRoute route);
}
