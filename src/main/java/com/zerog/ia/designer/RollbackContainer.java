package com.zerog.ia.designer;

import unnamed.GridBagPanel;

/** The rollback tab of the Install task. */
public class RollbackContainer extends GridBagPanel {
}
