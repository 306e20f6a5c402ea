/*
 * Compares two objects by reflection over the fields that ObjectFields lists, and stops at the
 * first field that differs.
 */
package objectutil;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Field-by-field equality: both objects of the same class, every instance field equal.
 */
public final class ObjectEquals {

    private ObjectEquals() {
    }

    public static boolean areEqual(Object self, Object other) {
        if (self == other) {
            return true;
        }
        if (self == null || other == null || self.getClass() != other.getClass()) {
            return false;
        }
        // Each value is wrapped in a one-element array so that deepEquals handles null and
        // compares nested arrays by content; for example two separate int[]{1} fields count as
        // equal.
        for (Field field : ObjectFields.of(self.getClass())) {
            if (!Arrays.deepEquals(new Object[] {ObjectFields.value(field, self)},
                    new Object[] {ObjectFields.value(field, other)})) {
                return false;
            }
        }
        return true;
    }
}
