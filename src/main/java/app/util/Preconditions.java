package app.util;

/**
 * <p>Utility class for parameter's checks.</p>
 */
public class Preconditions {

    /**
     * <p>Checks if the required preconditions for a computation or method are
     * satisfied by the given expression. If not true an
     * {@code IllegalArgumentException} will be thrown.</p>
     *
     * @param expression   the result of the required checks
     * @param errorMessage the message that will be put into the thrown exception
     * @param params       the various message parameters for the message object
     */
    public static void checkArgument(
            boolean expression, String errorMessage, Object... params) {
        if (!expression) {
            // The message is formatted only on failure; a pattern that doesn't match params throws
            // a format exception instead.
            throw new IllegalArgumentException(String.format(errorMessage, params));
        }
    }
}
