/*
 * The same id and tool tip methods, for text components such as InstallerTextArea.
 */
package unnamed;

public interface AccessibleTextComponent {

    void setComponentId(String id);

    String getAccessibleToolTip();

    void setToolTipText(String text);
}
