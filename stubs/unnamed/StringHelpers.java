// Stand-in for the bundled libraries' string helpers: each builds the string its name says.
package unnamed;

public final class StringHelpers {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String appendAndBuild(StringBuilder builder, String prefix, int value) {
        return builder.append(prefix).append(value).toString();
    }
}
