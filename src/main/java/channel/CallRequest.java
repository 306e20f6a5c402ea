/*
 * Contract for an incoming call: its method name, arguments and reply target, plus per-call
 * options such as ignoring the result or retrying.
 */
package channel;

import config.ChannelConfig;

public interface CallRequest extends ReplySink {

    <T> T getArgument(String key);

    boolean isIgnoreResult();

    String getMethod();

    boolean hasArgument(String key);

    Boolean getCached();

    ChannelConfig getConfig();

    Integer getTransactionId();

    boolean isRetryable();
}
