/*
 * Collects the fields that ObjectEquals, ObjectHashCode and ObjectToString all walk, so the three
 * agree on which fields count and in what order.
 */
package objectutil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The instance fields of an object's class and its superclasses, static and transient ones left
 * out, readable by reflection.
 */
final class ObjectFields {

    private ObjectFields() {
    }

    static List<Field> of(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks up from the runtime class and stops before Object, so the subclass's own fields
        // come before those it inherits.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Skipping synthetic fields leaves out compiler-added ones, such as an inner
                // class's reference to its outer instance.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object value(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
