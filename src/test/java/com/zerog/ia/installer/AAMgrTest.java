/*
 * Checks that an install panel action keeps its install call waiting until Next is pressed and the
 * panel's okToContinueProxy agrees, and that the Next listener the panel adds goes away with the
 * panel. install runs on its own thread because it blocks; the test drives the wizard's Next
 * button on the event thread and closes the wizard in finally so no other test finds it open.
 */
package com.zerog.ia.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;

import org.junit.Test;

public class AAMgrTest {

    @Test(timeout = 20000)
    public void aPanelWaitsForNextAndItsOwnAgreement() throws Exception {
        AAFrame wizard = AAMgr.getInstance().getAAFrame();
        JButton next = wizard.getButtonPanel().getNextButton();
        AtomicInteger ownClicks = new AtomicInteger();
        AtomicBoolean agree = new AtomicBoolean();
        InstallPanelAction action = new InstallPanelAction() {
            public ZGInstallPanelProxy createPanel() {
                return new ZGInstallPanelProxy(this) {
                    public boolean setupUIProxy(CustomCodePanelProxy proxy) {
                        next.addActionListener(e -> ownClicks.incrementAndGet());
                        return true;
                    }

                    public boolean okToContinueProxy() {
                        return agree.get();
                    }
                };
            }
        };
        Thread installing = new Thread(() -> {
            try {
                action.install();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        installing.start();
        // Waits for the panel to come up; the 20 s timeout ends the test if it never does.
        while (!wizard.isVisible()) {
            Thread.sleep(20);
        }
        try {
            EventQueue.invokeAndWait(next::doClick);
            installing.join(300);
            // With agree false the first click is refused and install is still waiting after 300
            // ms.
            assertTrue(installing.isAlive());

            agree.set(true);
            EventQueue.invokeAndWait(next::doClick);
            installing.join();
            // Both clicks reached the panel's own listener, the refused one and the accepted one.
            assertEquals(2, ownClicks.get());
            // the panel's listener went with it
            EventQueue.invokeAndWait(next::doClick);
            assertEquals(2, ownClicks.get());
        } finally {
            AAMgr.getInstance().closeWizard();
        }
        assertFalse(wizard.isVisible());
    }
}
