/*
 * A toggle button for the Designer's task bar that hands all of its drawing to a ButtonPainter. It
 * stores a skin and active and inactive background colours, all exposed through getters, and
 * getState and setState are aliases for the toggle's selected state.
 */
package com.zerog.ia.designer.gui.zgbutton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JToggleButton;

import unnamed.ButtonPainter;
import unnamed.ButtonSkin;

/**
 * A task tab button; its label is its action command.
 */
public class ZGTaskButton extends JToggleButton {
    private ButtonSkin skin;
    private ButtonPainter painter;
    private Color activeBackgroundColor;
    private Color inactiveBackgroundColor;

    public ZGTaskButton(String label, ButtonSkin skin, ButtonPainter painter) {
        super(label);
        this.skin = skin;
        this.painter = painter;
        setForeground(Color.WHITE);
        setRolloverEnabled(true);
        // White text, rollover tracking and a 130 by 36 preferred size are fixed here.
        setPreferredSize(new Dimension(130, 36));
    }

    public ButtonSkin getSkin() {
        return skin;
    }

    public Color getActiveBackgroundColor() {
        return activeBackgroundColor;
    }

    public void setActiveBackgroundColor(Color color) {
        activeBackgroundColor = color;
    }

    public Color getInactiveBackgroundColor() {
        return inactiveBackgroundColor;
    }

    public void setInactiveBackgroundColor(Color color) {
        inactiveBackgroundColor = color;
    }

    public boolean getState() {
        return isSelected();
    }

    public void setState(boolean state) {
        setSelected(state);
    }

    protected void paintComponent(Graphics g) {
        // The painter draws the whole button and super.paintComponent is not called, so the
        // painter must not be null.
        painter.paint(g, this);
    }
}
