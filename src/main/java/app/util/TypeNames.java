package app.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 获得{@link Class}的名字.
 */
public class TypeNames {
    /**
     * 包分隔符.
     **/
    public static final String PACKAGE_SEPARATOR = String.valueOf('.');
    /**
     * 内部类分隔符.
     **/
    public static final String INNER_CLASS_SEPARATOR = String.valueOf('$');
    /**
     * <p>Maps primitive {@code Class}es to their corresponding wrapper {@code Class}.</p>
     */
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER = new HashMap<Class<?>, Class<?>>();

    static {
        PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
        PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
        PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
        PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);

        // void maps to itself, so the reverse map below leaves it out.
        PRIMITIVE_TO_WRAPPER.put(void.class, void.class);
    }

    /**
     * <p>Maps wrapper {@code Class}es to their corresponding primitive types.</p>
     */
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    static {
        // Static blocks run in source order, so this one must follow the block that fills
        // PRIMITIVE_TO_WRAPPER or it would copy an empty map.
        WRAPPER_TO_PRIMITIVE = new HashMap<Class<?>, Class<?>>();
        for (Class<?> primitiveClass : PRIMITIVE_TO_WRAPPER.keySet()) {
            final Class<?> wrapperClass = PRIMITIVE_TO_WRAPPER.get(primitiveClass);

            // Skips self-mapped pairs; only void is one.
            if (!primitiveClass.equals(wrapperClass)) {
                WRAPPER_TO_PRIMITIVE.put(wrapperClass, primitiveClass);
            }
        }
    }

    /**
     * <p>Maps a primitive type names to corresponding primitive class abbreviated names.</p>
     */
    public static final Map<String, String> PRIMITIVE_TO_CODE;

    /**
     * <p>Maps primitive class abbreviated names to corresponding primitive type names.</p>
     */
    public static final Map<String, String> CODE_TO_PRIMITIVE;

    static {
        Map<String, String> primitiveToCode = new HashMap<String, String>();
        // These are the JVM type descriptor letters; Class.getName() gives "[I" for int[].
        primitiveToCode.put("int", "I");
        primitiveToCode.put("boolean", "Z");
        primitiveToCode.put("float", "F");
        primitiveToCode.put("long", "J");
        primitiveToCode.put("short", "S");
        primitiveToCode.put("byte", "B");
        primitiveToCode.put("double", "D");
        primitiveToCode.put("char", "C");
        primitiveToCode.put("void", "V");

        Map<String, String> codeToPrimitive = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : primitiveToCode.entrySet()) {
            // Each letter is unique, so no inverse entry overwrites another.
            codeToPrimitive.put(entry.getValue(), entry.getKey());
        }

        // Read-only views are published only after both maps are filled.
        PRIMITIVE_TO_CODE = Collections.unmodifiableMap(primitiveToCode);
        CODE_TO_PRIMITIVE = Collections.unmodifiableMap(codeToPrimitive);
    }

    /**
     * Gets the class name minus the package name for a {@code Class}.
     * Consider using {@code Class.getSimpleName()} instead.
     *
     * @param cls the class for which to get the short name
     * @return the class name without the package name or an empty string
     */
    public static String getShortClassName(Class<?> cls) {
        // A null class gives an empty string, not an exception.
        if (cls == null) {
            return "";
        }
        return getShortClassName(cls.getName());
    }

    /**
     * Gets the class name minus the package name from a {@code String}.
     *
     * <p>The string passed in is assumed to be a class name - it is not checked.</p>
     * <p>
     * 从类名中获取, 不校验className.
     * </p>
     *
     * @param className the className to get the short name for
     * @return the class name of the class without the package name or an empty string
     */
    public static String getShortClassName(final String className) {
        if (StringUtils.isEmpty(className)) {
            return "";
        }

        final StringBuilder arrayPrefix = new StringBuilder();

        String outClassName = className;
        // Handle array encoding
        if (className.startsWith("[")) {
            // Each '[' is one dimension, turned into a "[]" suffix: "[[Ljava.lang.String;" ends as
            // "String[][]".
            while (outClassName.charAt(0) == '[') {
                outClassName = outClassName.substring(1);
                arrayPrefix.append("[]");
            }
            // Strip Object type encoding
            if (outClassName.charAt(0) == 'L' && outClassName.charAt(outClassName.length() - 1) == ';') {
                // "Ljava.lang.String;" becomes "java.lang.String".
                outClassName = outClassName.substring(1, outClassName.length() - 1);
            }

            // Single letters stand for primitives: "[I" becomes "int[]".
            if (CODE_TO_PRIMITIVE.containsKey(outClassName)) {
                // Strip Primitive type encoding
                outClassName = CODE_TO_PRIMITIVE.get(outClassName);
            }
        }

        int lastDotIdx = outClassName.lastIndexOf(PACKAGE_SEPARATOR);
        // Searching past the last dot means only the simple name is checked for '$'.
        int dollarIdx = outClassName.indexOf(INNER_CLASS_SEPARATOR, lastDotIdx != -1 ? lastDotIdx + 1 : 0);

        // With no dot, lastDotIdx is -1 and the whole name is kept.
        String out = outClassName.substring(lastDotIdx + 1);

        if (dollarIdx != -1) {
            // Nested classes read with dots: "a.b.Outer$Inner" becomes "Outer.Inner".
            out = out.replace('$', '.');
        }
        // Array brackets go last, after the name is shortened.
        return out + arrayPrefix;
    }
}
