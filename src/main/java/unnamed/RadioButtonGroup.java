/*
 * A ButtonGroup subclass with no behaviour of its own, created by ComponentFactory.
 */
package unnamed;

import javax.swing.ButtonGroup;

public class RadioButtonGroup extends ButtonGroup {
}
