/*
 * A titled frame that closes only through QuitApprovalFrame's quit approval.
 */
package unnamed;

public class DesignerFrame extends QuitApprovalFrame {

    public DesignerFrame(String title) {
        super(title);
    }
}
