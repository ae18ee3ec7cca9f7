/*
 * Drives the installer wizard one panel at a time. A caller thread hands a panel to showPanel,
 * which prepares it and puts it in the shared frame on the event thread. The caller then waits on
 * a latch until the frame's Next handler finds the panel willing to continue. After that, any Next
 * listeners the panel added are removed, so the next panel starts with the same listeners as
 * before.
 */
package com.zerog.ia.installer;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Shows the installer's panels in the wizard frame, one at a time.
 */
public class AAMgr {
    /**
     * One shared manager, created lazily under the class lock; it owns at most one frame.
     */
    private static AAMgr instance;
    private AAFrame frame;
    private ZGInstallPanelProxy currentPanel;
    private CountDownLatch nextPressed;

    public static synchronized AAMgr getInstance() {
        if (instance == null) {
            instance = new AAMgr();
        }
        return instance;
    }

    public synchronized AAFrame getAAFrame() {
        if (frame == null) {
            frame = new AAFrame();
            // The Next listener is added only when the frame is first made, so it is registered
            // once however many panels are shown.
            frame.getButtonPanel().getNextButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    next();
                }
            });
        }
        return frame;
    }

    /**
     * Shows the panel and returns when Next is pressed and the panel agrees to continue.
     * Must not be called on the event dispatch thread.
     */
    public void showPanel(ZGInstallPanelProxy panel) throws Exception {
        AAFrame frame = getAAFrame();
        // Listeners present before setup; anything added later is treated as this panel's own.
        List<ActionListener> before = Arrays.asList(frame.getButtonPanel().getNextButton().getActionListeners());
        // Each panel gets a fresh latch, so a count-down meant for one panel can't release the
        // wait for the next.
        CountDownLatch latch = new CountDownLatch(1);
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                panel.preparePanelProxy();
                panel.setupUIProxy(new CustomCodePanelProxy());
                // nextPressed and currentPanel are set on the event thread, where next() also
                // reads them.
                nextPressed = latch;
                currentPanel = panel;
                String productName = panel.panelAction.getInstaller() == null ? ""
                    : panel.panelAction.getInstaller().getInstallerInfoData().getProductName();
                frame.showPanel(productName, panel.getTitleProxy(), panel.contentPanel);
            }
        });
        // Blocks the caller until next() counts down; the wait has no timeout.
        latch.await();
        // the panel's own Next listeners belong to this panel only
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                for (ActionListener listener : frame.getButtonPanel().getNextButton().getActionListeners()) {
                    if (!before.contains(listener)) {
                        frame.getButtonPanel().getNextButton().removeActionListener(listener);
                    }
                }
            }
        });
    }

    private void next() {
        // Next does nothing until the current panel agrees; clearing currentPanel then makes
        // further clicks do nothing until the next panel is shown.
        if (currentPanel != null && currentPanel.okToContinueProxy()) {
            currentPanel = null;
            nextPressed.countDown();
        }
    }

    /** Closes the wizard, if it was shown. */
    public synchronized void closeWizard() {
        if (frame != null) {
            frame.dispose();
        }
    }
}
