/*
 * Checks TypeNames.getShortClassName for classes and strings, and the message formatting of
 * Preconditions.checkArgument.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;

public class TypeNamesTest {

    @Test
    public void shortClassNames() {
        assertEquals("String", TypeNames.getShortClassName(String.class));
        // A nested class keeps its outer class name with a dot, and an array adds one "[]" per
        // dimension.
        assertEquals("Map.Entry", TypeNames.getShortClassName(Map.Entry.class));
        assertEquals("String[][]", TypeNames.getShortClassName(String[][].class));
        assertEquals("int[]", TypeNames.getShortClassName(int[].class));
        assertEquals("Plain", TypeNames.getShortClassName("Plain"));
        // A null class, an empty string or a null string all give "".
        assertEquals("", TypeNames.getShortClassName((Class<?>) null));
        assertEquals("", TypeNames.getShortClassName(""));
        assertEquals("", TypeNames.getShortClassName((String) null));
    }

    @Test
    public void checkArgumentFormatsItsMessageOnFailure() {
        // When the check passes the message is not formatted. Formatting "%s %d" with one argument
        // would otherwise throw.
        Preconditions.checkArgument(true, "%s %d", "unused");
        try {
            Preconditions.checkArgument(false, "%s must be below %d", "size", 5);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("size must be below 5", e.getMessage());
        }
    }
}
