// Stand-in for the bundled media library's utilities: only the members the app's code uses.
package unnamed;

public final class MediaUtil {
    /**
     * The four characters of a big-endian four-character code, e.g. 0x6D6F6F76 gives "moov".
     */
    public static String fourCcToString(int fourCc) {
        return "" + (char) ((fourCc >> 24) & 0xFF) + (char) ((fourCc >> 16) & 0xFF)
                + (char) ((fourCc >> 8) & 0xFF) + (char) (fourCc & 0xFF);
    }
}
