// Stand-in for the version-compare library's (g00fy2 VersionComparator) safeParseLong helper, which
// AppVersion calls under this name: a digit string as a long, Long.MAX_VALUE when it overflows.
package app.util;

public final class ParseUtils {
    private ParseUtils() {
    }

    public static long parseLong(String digits) {
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
