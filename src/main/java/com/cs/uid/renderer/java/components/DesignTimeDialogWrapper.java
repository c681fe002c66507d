package com.cs.uid.renderer.java.components;

/**
 * Stands for a Dialog in a designer.
 */
public class DesignTimeDialogWrapper extends DesignTimeFrameWrapper {

    boolean modal = false;

    public void setModal(boolean b) {
        modal = b;
    }

    public boolean isModal() {
        return modal;
    }
}
