/*
 * Pairs a request with the action that handles it; run executes that action on the calling thread.
 */
package channel;

public class RequestTask {

    public final CallRequest request;
    public final Runnable action;

    public RequestTask(CallRequest request, Runnable action) {
        this.request = request;
        this.action = action;
    }

    public void run() {
        action.run();
    }
}
