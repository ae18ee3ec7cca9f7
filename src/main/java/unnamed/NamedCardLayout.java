/*
 * Adds nothing to CardLayout and behaves exactly as java.awt.CardLayout does.
 */
package unnamed;

import java.awt.CardLayout;

public class NamedCardLayout extends CardLayout {
}
