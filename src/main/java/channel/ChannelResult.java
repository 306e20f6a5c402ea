/*
 * Wraps a Flutter MethodCall and its MethodChannel.Result as a request. It reads arguments and the
 * method name from the call and sends replies straight back over the channel through the inner
 * ReplyResult.
 */
package channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ChannelResult extends AbstractResult {

    /**
     * Adapts MethodChannel.Result to ReplySink so that AbstractResult can forward replies to it.
     */
    public class ReplyResult implements ReplySink {

        public final MethodChannel.Result result;

        public ReplyResult(MethodChannel.Result result) {
            this.result = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            result.error(errorCode, errorMessage, errorDetails);
        }

        @Override
        public void success(Object res) {
            result.success(res);
        }
    }

    public final MethodCall call;
    public final ReplyResult reply;

    public ChannelResult(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        // One wrapper per call, so getResult returns the same sink every time.
        this.reply = new ReplyResult(result);
    }

    @Override
    public <T> T getArgument(String key) {
        // Unchecked: T is whatever type the caller assigns the value to, and a mismatch fails
        // where the value is used, with ClassCastException.
        return call.argument(key);
    }

    @Override
    public String getMethod() {
        return call.method;
    }

    @Override
    public boolean hasArgument(String key) {
        return call.hasArgument(key);
    }

    @Override
    public ReplySink getResult() {
        return reply;
    }
}
