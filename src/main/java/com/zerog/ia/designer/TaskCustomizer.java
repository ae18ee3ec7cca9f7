package com.zerog.ia.designer;

import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;

import unnamed.GridBagPanel;

/**
 * A task of the Designer window: the panel shown while its task button is selected.
 */
public class TaskCustomizer extends GridBagPanel {
    protected ZGTaskButton taskBttn;
    protected DesignerHost designerHost;

    public TaskCustomizer(ZGTaskButton taskBttn, DesignerHost designerHost) {
        this.taskBttn = taskBttn;
        this.designerHost = designerHost;
    }

    public ZGTaskButton getTaskBttn() {
        return taskBttn;
    }

    public String getImagePath() {
        return "com/zerog/ia/designer/images/";
    }

    public void createUI() {
    }

    /** Called each time the task is shown. */
    public void setup() {
        revalidate();
        repaint();
    }

    /** Called on every task before another task is shown. */
    public void cleanUp() {
    }

    public void setObject(Installer installer) {
    }

    public void setupTaskFully() {
        setup();
    }
}
