/*
 * Checks IndexedLinkedMap and its base LinkedMap as insertion-ordered maps. A put on an existing
 * key keeps the first value, and remove unlinks the node, down to an empty head and tail. Equality
 * and hash codes depend on both entries and their order. Forward, descending and node iterators
 * keep going correctly while entries are removed or added during iteration, and getPreviousEntry
 * follows the links.
 */
package linkedmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class IndexedLinkedMapTest {

    /**
     * Each key gets its position as its value, so map("a", "b", "c") holds a=0, b=1, c=2.
     */
    private static IndexedLinkedMap<String, Integer> map(String... keys) {
        IndexedLinkedMap<String, Integer> map = new IndexedLinkedMap<>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], i);
        }
        return map;
    }

    /**
     * Drains the iterator and returns its keys in the order it gave them.
     */
    private static List<String> keys(Iterator<Map.Entry<String, Integer>> iterator) {
        List<String> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(iterator.next().getKey());
        }
        return keys;
    }

    @Test
    public void putKeepsTheFirstValueAndRemoveUnlinks() {
        IndexedLinkedMap<String, Integer> map = map("a", "b", "c");
        // A put on the existing key "b" returns its value 1 and keeps it. The size stays 3 and
        // findNode still sees 1, not 9.
        assertEquals(Integer.valueOf(1), map.put("b", 9));
        assertEquals(3, map.size());
        assertEquals(Integer.valueOf(1), map.findNode("b").getValue());

        assertEquals(Integer.valueOf(1), map.remove("b"));
        // Removing a key that is no longer present gives null.
        assertNull(map.remove("b"));
        assertFalse(map.contains("b"));
        assertEquals(2, map.size());
        assertEquals("[a=0, c=2]", map.toString());
        assertEquals(Integer.valueOf(0), map.remove("a"));
        assertEquals(Integer.valueOf(2), map.remove("c"));
        // Once the last entry is removed, both head and tail are null.
        assertNull(map.getHead());
        assertNull(map.getTail());
    }

    @Test
    public void equalsAndHashCodeFollowTheOrder() {
        LinkedMap<String, Integer> plain = new LinkedMap<>();
        plain.put("a", 0);
        plain.put("b", 1);
        // Equality holds across the two classes when the entries and their order match, and the
        // hash codes match too. A reordered map, or one with fewer entries, is not equal.
        assertEquals(map("a", "b"), plain);
        assertEquals(map("a", "b").hashCode(), plain.hashCode());

        LinkedMap<String, Integer> reordered = new LinkedMap<>();
        reordered.put("b", 1);
        reordered.put("a", 0);
        assertNotEquals(plain, reordered);
        assertNotEquals(plain, map("a"));
    }

    @Test
    public void iteratorsRunBothWaysAndStayValidWhileEntriesAreRemoved() {
        IndexedLinkedMap<String, Integer> map = map("a", "b", "c", "d");
        assertEquals(List.of("d", "c", "b", "a"), keys(map.descendingIterator()));

        Iterator<Map.Entry<String, Integer>> forward = map.iterator();
        assertEquals("a", forward.next().getKey());
        // The iterator has already returned "a", then its next entry "b" and the tail "d" are
        // removed. It still ends after "c" alone, so it follows the current links rather than a
        // node it saved earlier.
        map.remove("b");
        map.remove("d");
        assertEquals(List.of("c"), keys(forward));

        Iterator<Map.Entry<String, Integer>> reverse = map.descendingIterator();
        // The map is now a, c. The reverse iterator is made while "c" is the tail, "c" is removed
        // before the first next(), and the iterator gives only "a".
        map.remove("c");
        assertEquals(List.of("a"), keys(reverse));

        map = map("a", "b", "c");
        // Each node is removed as soon as it is reached, and "e" is appended when "a" is reached.
        // The iterator still reaches b, c and the new tail e, and the map ends empty.
        LinkedMap<String, Integer>.NodeIterator nodes = map.nodeIterator();
        List<String> seen = new ArrayList<>();
        while (nodes.hasNext()) {
            String key = nodes.next().getKey();
            seen.add(key);
            map.remove(key);
            if (key.equals("a")) {
                map.put("e", 4);
            }
        }
        assertEquals(List.of("a", "b", "c", "e"), seen);
        assertEquals(0, map.size());
    }

    @Test
    public void getPreviousEntryGivesThePreviousNode() {
        IndexedLinkedMap<String, Integer> map = map("a", "b", "c");
        assertEquals("b", map.getPreviousEntry("c").getKey());
        // The head has no previous entry, and an absent key also gives null.
        assertNull(map.getPreviousEntry("a"));
        assertNull(map.getPreviousEntry("x"));
        map.remove("b");
        // After "b" is unlinked, the entry before "c" is "a".
        assertEquals("a", map.getPreviousEntry("c").getKey());
        assertTrue(map.contains("c"));
    }
}
