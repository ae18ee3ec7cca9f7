/*
 * Builds an iStandardDialog alert from a frame, title, label and message.
 */
package unnamed;

import com.zerog.ui.gui.iStandardDialog;

import java.awt.Frame;

public class DialogFactory {

    public static iStandardDialog createAlertDialog(Frame frame, String title, String label, String message) {
        return new iStandardDialog(frame, title, label, message);
    }
}
