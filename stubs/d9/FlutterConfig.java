// Stands in for FlutterBoost (com.idlefish.flutterboost, not served), under the name this code
// imports for its setup options.
package d9;

public final class FlutterConfig {
    private final boolean enableLog;

    private FlutterConfig(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public static class Builder {
        private boolean enableLog;

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public FlutterConfig build() {
            return new FlutterConfig(enableLog);
        }
    }
}
