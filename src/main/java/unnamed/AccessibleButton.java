/*
 * Lets a button take a component id and give a tool tip text.
 */
package unnamed;

public interface AccessibleButton {

    void setComponentId(String id);

    String getAccessibleToolTip();

    void setToolTipText(String text);
}
