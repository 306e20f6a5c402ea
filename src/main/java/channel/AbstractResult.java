/*
 * Adapter base that forwards error and success replies to the ReplySink returned by getResult, so
 * subclasses only choose where replies go.
 */
package channel;

public abstract class AbstractResult extends BaseResult {

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        getResult().error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void success(Object result) {
        getResult().success(result);
    }

    public abstract ReplySink getResult();
}
