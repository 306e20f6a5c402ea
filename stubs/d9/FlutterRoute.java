// Stands in for FlutterBoost (com.idlefish.flutterboost, not served), under the name this code
// imports for a route that the Dart side pushes or pops.
package d9;

import java.util.HashMap;
import java.util.Map;

public final class FlutterRoute {
    private final String url;
    private final Map<String, Object> params;
    private final String uniqueId;
    private final int requestCode;

    public FlutterRoute(String url, Map<String, Object> params, String uniqueId, int requestCode) {
        this.url = url;
        this.params = params == null ? new HashMap<>() : params;
        this.uniqueId = uniqueId;
        this.requestCode = requestCode;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
