/*
 * Request built from a plain argument map rather than a channel call; it records its reply in an
 * Outcome instead of sending it. The method name comes from the "method" entry. After the call
 * runs, the caller can copy the recorded error or result into a list of maps, which is skipped
 * when ignoreResult is set, or pass the error on to a MethodChannel.Result.
 */
package channel;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapResult extends AbstractResult {

    public final boolean ignoreResult;
    public final Map<String, Object> arguments;

    public MapResult(Map<String, Object> arguments, boolean ignore) {
        this.arguments = arguments;
        this.ignoreResult = ignore;
    }

    @Override
    public <T> T getArgument(String key) {
        // Unchecked cast; a wrong T fails only where the value is used.
        return (T) arguments.get(key);
    }

    @Override
    public boolean isIgnoreResult() {
        return ignoreResult;
    }

    @Override
    public String getMethod() {
        // Null if the map has no "method" entry; throws ClassCastException if the entry is not a
        // String.
        return (String) arguments.get("method");
    }

    @Override
    public boolean hasArgument(String key) {
        // True for a key mapped to null, unlike a null check on getArgument.
        return arguments.containsKey(key);
    }

    @Override
    public ReplySink getResult() {
        return outcome;
    }

    /**
     * Holds whichever reply arrived; fields stay null until error or success is called, so a call
     * that does neither leaves all four null.
     */
    public class Outcome implements ReplySink {

        public String code;
        public String message;
        public Object data;
        public Object result;

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            code = errorCode;
            message = errorMessage;
            data = errorDetails;
        }

        @Override
        public void success(Object res) {
            this.result = res;
        }
    }

    /**
     * Created with the request, so getResult always returns this same sink.
     */
    public final Outcome outcome = new Outcome();

    /**
     * Shape is {"error": {"code", "message", "data"}}; HashMap keeps null values for fields that
     * were never set.
     */
    public Map<String, Object> buildErrorMap() {
        Map<String, Object> errorMap = new HashMap<>();
        Map<String, Object> errorObj = new HashMap<>();
        errorObj.put("code", outcome.code);
        errorObj.put("message", outcome.message);
        errorObj.put("data", outcome.data);
        errorMap.put("error", errorObj);
        return errorMap;
    }

    /**
     * Shape is {"result": value}; value is null if success was never called.
     */
    public Map<String, Object> buildResultMap() {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", outcome.result);
        return resultMap;
    }

    public void replyError(MethodChannel.Result replyResult) {
        // Sends the recorded error fields, which are all null if error was never called.
        replyResult.error(outcome.code, outcome.message, outcome.data);
    }

    public void addErrorTo(List<Map<String, Object>> replyMaps) {
        // Requests with ignoreResult set add no entry, so the list can be shorter than the number
        // of requests.
        if (!isIgnoreResult()) {
            replyMaps.add(buildErrorMap());
        }
    }

    public void addResultTo(List<Map<String, Object>> replyMaps) {
        if (!isIgnoreResult()) {
            replyMaps.add(buildResultMap());
        }
    }
}
