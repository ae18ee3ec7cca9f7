/*
 * Stand-in for the product's edition check. No feature is in this edition;
 * only a test's own call to enableForTest turns one on.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class EditionFeatures {
    private static final Set<Integer> enabledByTest = new HashSet<Integer>();

    public static boolean isEnabled(int feature) {
        return enabledByTest.contains(feature);
    }

    public static void enableForTest(int feature, boolean enabled) {
        if (enabled) {
            enabledByTest.add(feature);
        } else {
            enabledByTest.remove(feature);
        }
    }
}
