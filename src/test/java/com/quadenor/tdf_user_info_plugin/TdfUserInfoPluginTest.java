/*
 * Tests the user-info plugin's channel against a fake ITDFUser host registered through a static
 * setter. Host returns a fixed user and records updateUser and logout calls in log. It allows only
 * module code "open", and answers each action-code list with all true for open and all false for
 * lock. setUp registers a new Host before each test and tearDown clears it, since the setter is
 * static.
 */
package com.quadenor.tdf_user_info_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.DartSide.tdf;

import com.quadenor.tdf_user_info_plugin.bean.TDFUser;
import com.quadenor.tdf_user_info_plugin.protocol.ITDFUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testing.DartSide;

@RunWith(RobolectricTestRunner.class)
public class TdfUserInfoPluginTest {
    private static final String CHANNEL = "tdf_channel_method/userInfo_plugin";
    private final List<String> log = new ArrayList<>();
    private DartSide dart;

    /**
     * An inner class, not a static one, so its methods can append to the test's log.
     */
    private class Host implements ITDFUser {
        @Override
        public TDFUser getTDFUser() {
            // Thirty-six positional values; the reply map below has 37 keys, and member_id and
            // memberId both carry "m1".
            return new TDFUser("e1", "u1", "0", "food", "d1", "m1", "b", "bt", "1", "Shop", "a", "tok", "logo",
                    "pkg", "86", "be", "CN", "¥", "CNY", "Ann", "t", "S1", "av", "boss", "p", "v", "zh", "0",
                    "sk", "86", "138", "0", "139", "js", "ch", "ms");
        }

        @Override public void updateUser(String key, Object value) { log.add(key + "=" + value); }
        @Override public void logout() { log.add("logout"); }
        @Override public boolean moduleAuthLock(String moduleCode) { return moduleCode.equals("open"); }
        @Override public String getModulePermissionForActionCode(String actionCode) { return "perm-" + actionCode; }

        @Override
        public List<Boolean> getModulePermissionsForOpen(List<String> actionCodes) {
            return Collections.nCopies(actionCodes.size(), true);
        }

        @Override
        public List<Boolean> getModulePermissionsForLock(List<String> actionCodes) {
            return Collections.nCopies(actionCodes.size(), false);
        }
    }

    @Before
    public void setUp() {
        dart = new DartSide(new TdfUserInfoPlugin());
        TdfUserInfoPlugin.setITdfUser(new Host());
    }

    @After
    public void tearDown() {
        TdfUserInfoPlugin.setITdfUser(null);
    }

    /**
     * Unwraps the reply: the first element of the list is a map whose "data" entry holds the user
     * fields.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> data(Object reply) {
        return (Map<String, Object>) ((Map<String, Object>) ((List<?>) reply).get(0)).get("data");
    }

    @Test
    public void userInfoFromTheHostOrNulls() {
        Map<String, Object> info = data(dart.call(CHANNEL, "getUserInfo", null));
        assertEquals("e1", info.get("entity_id"));
        assertEquals("m1", info.get("member_id"));
        assertEquals("m1", info.get("memberId"));
        assertEquals("1", info.get("isSuperUser"));
        assertEquals("pkg", info.get("package"));
        assertEquals("139", info.get("mobile"));
        assertEquals("ms", info.get("memberSessionId"));
        assertEquals(37, info.size());

        // With no host, the reply keeps all 37 keys, each with a null value.
        TdfUserInfoPlugin.setITdfUser(null);
        info = data(dart.call(CHANNEL, "getUserInfo", null));
        assertEquals(37, info.size());
        assertTrue(info.values().stream().allMatch(v -> v == null));
    }

    @Test
    public void logoutAndUpdateSkippingNulls() {
        assertEquals(tdf(true, true), dart.call(CHANNEL, "logout", null));
        Map<String, Object> update = new HashMap<>();
        update.put("shopName", "New");
        // A null value is skipped, so only shopName reaches updateUser, as log shows.
        update.put("token", null);
        assertEquals(tdf(true, true), dart.call(CHANNEL, "updateUserInfo", update));
        assertEquals(Arrays.asList("logout", "shopName=New"), log);
    }

    @Test
    public void modulePermissions() {
        assertEquals(tdf(true, true), dart.call(CHANNEL, "getModulePermission", Collections.singletonMap("code", "open")));
        assertEquals(tdf(true, false), dart.call(CHANNEL, "getModulePermission", Collections.singletonMap("code", "x")));
        // A missing code still answers true.
        assertEquals(tdf(true, true), dart.call(CHANNEL, "getModulePermission", new HashMap<>()));
        assertEquals(tdf(true, "perm-a"), dart.call(CHANNEL, "getModulePermissionForId", Collections.singletonMap("code", "a")));
        // A missing code for getModulePermissionForId gives an empty string.
        assertEquals(tdf(true, ""), dart.call(CHANNEL, "getModulePermissionForId", new HashMap<>()));
        Map<String, Object> codes = Collections.singletonMap("codes", Arrays.asList("a", "b"));
        // The host answers per code, so two codes give two values.
        assertEquals(tdf(true, Arrays.asList(false, false)), dart.call(CHANNEL, "getModulePermissionsForLock", codes));
        assertEquals(tdf(true, Arrays.asList(true, true)), dart.call(CHANNEL, "getModulePermissionsForOpen", codes));
        // Without a codes list, both list calls fail with false.
        assertEquals(tdf(false, false), dart.call(CHANNEL, "getModulePermissionsForLock", new HashMap<>()));
        assertEquals(tdf(false, false), dart.call(CHANNEL, "getModulePermissionsForOpen", new HashMap<>()));
    }
}
