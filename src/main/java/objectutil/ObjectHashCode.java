package objectutil;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * A hash code from every instance field, so that objects equal by ObjectEquals hash alike.
 */
public final class ObjectHashCode {

    private ObjectHashCode() {
    }

    public static int hashCodeOf(Object self) {
        int hash = 17;
        for (Field field : ObjectFields.of(self.getClass())) {
            hash = 31 * hash + Arrays.deepHashCode(new Object[] {ObjectFields.value(field, self)});
        }
        return hash;
    }
}
