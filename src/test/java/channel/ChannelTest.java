/*
 * Checks two request wrappers. ChannelResult wraps a Flutter MethodCall and its Result and is
 * driven end to end: a DartSide stub calls a MethodChannel and returns the reply. MapResult takes
 * the method and arguments from a plain map, keeps the success or error, and appends them to reply
 * lists on request.
 */
package channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.DartSide.err;
import static testing.DartSide.ok;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testing.DartSide;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Test
    public void channelResultReadsTheCallAndForwardsReplies() {
        DartSide dart = new DartSide();
        new MethodChannel(dart.engine.getDartExecutor(), "c").setMethodCallHandler((call, result) -> {
            ChannelResult request = new ChannelResult(call, result);
            // run() executes the handler at once, so the reply is sent before dart.call returns.
            new RequestTask(request, () -> {
                if (request.hasArgument("a")) {
                    // Method "m" followed by argument 1 gives "m1".
                    request.success(request.getMethod() + request.getArgument("a"));
                } else {
                    request.error("E", "no a", null);
                }
            }).run();
        });
        assertEquals(ok("m1"), dart.call("c", "m", Collections.singletonMap("a", 1)));
        assertEquals(err("E", "no a", null), dart.call("c", "m", new HashMap<>()));
    }

    @Test
    public void mapResultKeepsTheOutcomeAndBuildsReplyMaps() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("method", "get");
        arguments.put("id", 3);
        // false means the outcome is kept for the reply lists.
        MapResult request = new MapResult(arguments, false);
        assertEquals("get", request.getMethod());
        assertEquals(Integer.valueOf(3), request.getArgument("id"));
        request.success("value");
        request.error("E", "msg", "d");
        List<Map<String, Object>> replies = new ArrayList<>();
        // Both a success and an error were recorded, and each call appends its own map: {"result":
        // value}, then {"error": {code, message, data}}.
        request.addResultTo(replies);
        request.addErrorTo(replies);
        assertEquals(Collections.singletonMap("result", "value"), replies.get(0));
        Map<String, Object> error = new HashMap<>();
        error.put("code", "E");
        error.put("message", "msg");
        error.put("data", "d");
        assertEquals(Collections.singletonMap("error", error), replies.get(1));

        // With the ignore flag set, neither call appends anything, so the list stays at two
        // entries.
        MapResult ignored = new MapResult(arguments, true);
        ignored.success("x");
        ignored.addResultTo(replies);
        ignored.addErrorTo(replies);
        assertEquals(2, replies.size());
        assertTrue(ignored.isIgnoreResult());
    }
}
