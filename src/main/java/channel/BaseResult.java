package channel;

import config.ChannelConfig;

/**
 * A request with the plain defaults: answered, not cached, no config or transaction, not retried.
 */
public abstract class BaseResult implements CallRequest {

    @Override
    public boolean isIgnoreResult() {
        return false;
    }

    @Override
    public Boolean getCached() {
        return null;
    }

    @Override
    public ChannelConfig getConfig() {
        return null;
    }

    @Override
    public Integer getTransactionId() {
        return null;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
