// Stands in for the Flutter embedding (io.flutter, not served): messages travel between the
// platform side and the Dart side as plain objects, in the same thread, without encoding.
package io.flutter.plugin.common;

/** One end of the link between the platform side and the Dart side. */
public interface BinaryMessenger {
    interface BinaryReply {
        void reply(Object reply);
    }

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    /** Delivers to the other end's handler of the channel; with none, the reply is null. */
    void send(String channel, Object message, BinaryReply callback);

    /** Handles what the other end sends on the channel; null removes the handler. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
