/*
 * Stand-in for the product's feature access check. No feature is available;
 * only a test's own call to enableForTest makes one available.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class FeatureAccess {
    public static final String PROJECT_TEMPLATES = "projectTemplates";
    private static final Set<String> enabledByTest = new HashSet<String>();

    public static boolean isAvailable(String feature) {
        return enabledByTest.contains(feature);
    }

    public static void enableForTest(String feature, boolean enabled) {
        if (enabled) {
            enabledByTest.add(feature);
        } else {
            enabledByTest.remove(feature);
        }
    }
}
