// Stands in for FlutterBoost (com.idlefish.flutterboost, not served), under the name this code
// imports for its event API: removes the listener that addEventListener added.
package boost;

public interface ListenerRemover {
    void remove();
}
