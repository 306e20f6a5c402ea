/*
 * Builds a readable text for an object from the fields that ObjectFields lists, in that list's
 * order.
 */
package objectutil;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The class's simple name and every instance field, as in {@code User{id=1, name=Ann}}.
 */
public final class ObjectToString {

    private ObjectToString() {
    }

    public static String toStringOf(Object self) {
        StringBuilder text = new StringBuilder(self.getClass().getSimpleName()).append('{');
        String separator = "";
        for (Field field : ObjectFields.of(self.getClass())) {
            // The value is printed as a one-element array so that nested arrays show their
            // contents; the outer brackets are then cut off, so an int[]{1, 2} field shows as [1,
            // 2].
            String value = Arrays.deepToString(new Object[] {ObjectFields.value(field, self)});
            text.append(separator).append(field.getName()).append('=')
                    .append(value, 1, value.length() - 1);
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
