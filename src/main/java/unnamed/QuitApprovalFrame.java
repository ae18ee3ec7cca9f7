/*
 * The window's close button runs requestQuit instead of closing. requestQuit asks each registered
 * listener in order and stops at the first refusal. Only when all agree does it call quit, which
 * subclasses can override and which disposes the frame by default.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * A frame that closes only when every quit approval listener agrees.
 */
public class QuitApprovalFrame extends JFrame {
    private final Vector<QuitApprovalListener> quitApprovalListeners = new Vector<QuitApprovalListener>();

    public QuitApprovalFrame(String title) {
        super(title);
        // JFrame's default would hide the frame before any listener was asked.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                QuitApprovalFrame.this.requestQuit();
            }
        });
    }

    public void addZGQuitApprovalListener(QuitApprovalListener listener) {
        this.quitApprovalListeners.addElement(listener);
    }

    public void removeZGQuitApprovalListener(QuitApprovalListener listener) {
        this.quitApprovalListeners.removeElement(listener);
    }

    /** Quits when every listener approves; returns whether it did. */
    public boolean requestQuit() {
        // Iterates over a copy, so a listener may add or remove listeners while being asked. With
        // no listeners the frame quits at once.
        for (QuitApprovalListener listener : new Vector<QuitApprovalListener>(this.quitApprovalListeners)) {
            if (!listener.quitApprovalRequested()) {
                return false;
            }
        }
        this.quit();
        return true;
    }

    protected void quit() {
        this.dispose();
    }
}
