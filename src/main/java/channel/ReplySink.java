package channel;

/**
 * Where the answer to a channel request goes: one success or one error.
 */
public interface ReplySink {

    void error(String errorCode, String errorMessage, Object errorDetails);

    void success(Object result);
}
