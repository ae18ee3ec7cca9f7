package unnamed;

public class StringUtils {

    /** Pads s with blanks on the right to at least n characters. */
    public static String padTo(String s, int n) {
        StringBuilder padded = new StringBuilder(s == null ? "" : s);
        while (padded.length() < n) {
            padded.append(' ');
        }
        return padded.toString();
    }
}
