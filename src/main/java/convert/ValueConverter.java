/*
 * Converts between text and boxed numbers or yyyy-MM-dd dates in both directions. Every parse
 * first goes through trimmed, so spaces around the value are ignored. number and toDate catch
 * their parse exceptions, so callers never see one, and only toInt unboxes.
 */
package convert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Function;

/**
 * Text to number or date and back, for the value objects' getString and setString. Null stays
 * null; blank or unreadable text reads as null, or as 0 for an int.
 */
public final class ValueConverter {

    /**
     * Both fromDate and toDate use this pattern, so a stored date reads back the same; Locale.US
     * keeps the digits ASCII whatever the device locale is.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private ValueConverter() {
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Example: "  42 " gives "42", while "   " gives null.
     */
    private static String trimmed(String text) {
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }

    /**
     * parse receives only non-blank trimmed text; a value out of range, such as "40000" for a
     * Short, also lands in the catch and gives null.
     */
    private static <T> T number(String text, Function<String, T> parse) {
        String value = trimmed(text);
        try {
            return value == null ? null : parse.apply(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String fromInteger(Integer value) {
        return text(value);
    }

    public static String fromLong(Long value) {
        return text(value);
    }

    public static String fromShort(Short value) {
        return text(value);
    }

    public static String fromDouble(Double value) {
        return text(value);
    }

    public static String fromDate(Date value) {
        // A new SimpleDateFormat on each call, because instances of that class are not
        // thread-safe; only the date part is written and the time of day is dropped.
        return value == null ? null : new SimpleDateFormat(DATE_PATTERN, Locale.US).format(value);
    }

    public static Integer toInteger(String text) {
        return number(text, Integer::valueOf);
    }

    public static int toInt(String text) {
        Integer value = toInteger(text);
        // Blank, unreadable or out-of-range text becomes 0, so "abc" and "0" both give 0.
        return value == null ? 0 : value;
    }

    public static Long toLong(String text) {
        return number(text, Long::valueOf);
    }

    public static Short toShort(String text) {
        return number(text, Short::valueOf);
    }

    public static Double toDouble(String text) {
        // Double.valueOf also accepts forms such as "1e3" and "NaN".
        return number(text, Double::valueOf);
    }

    public static Date toDate(String text) {
        try {
            // SimpleDateFormat is lenient by default, so a month of 13 rolls over into the next
            // year instead of failing; text after a readable date is ignored.
            return trimmed(text) == null ? null : new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(trimmed(text));
        } catch (ParseException e) {
            return null;
        }
    }
}
