/*
 * Wraps a single Swing menu item as a leaf node: text, mnemonic and action command go straight to
 * the JMenuItem. The wrapper listens to its own item and turns each activation into a "clicked" UI
 * event for registered listeners.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.ClickedEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class MenuItemWrapper extends ComponentWrapper implements ActionListener{

   JMenuItem menuItem = new JMenuItem();

   public MenuItemWrapper(){
      // Registering itself is what routes item activations into actionPerformed.
      menuItem.addActionListener(this);
   }

   public void addChild(ComponentWrapper child)
      throws Exception{
      throw new Exception("can not add to a menu item");
   }

   public void setText(String text){
      menuItem.setText(text);
   }

   public String getText(){
      return menuItem.getText();
   }

  /**
   * An empty string clears the mnemonic (0); otherwise only the first character counts, so "File"
   * sets 'F'.
   */
  public void setMnemonic(String mnemonic){
    if(mnemonic.length() == 0) {
      menuItem.setMnemonic(0);
    } else {
      menuItem.setMnemonic(mnemonic.charAt(0));
    }
  }

  /**
   * Reverses setMnemonic: 0 reads back as "", any other code as a one-character string.
   */
  public String getMnemonic(){
    if(menuItem.getMnemonic() == 0) {
      return "";
    } else {
      return "" + (char)menuItem.getMnemonic();
    }
  }

  public void setActionCommand(String actionCommand){
    menuItem.setActionCommand(actionCommand);
  }

  public String getActionCommand(){
    return menuItem.getActionCommand();
  }

   public void actionPerformed(ActionEvent ae){
      // Skips building the event when no "clicked" listener is registered.
      if( !hasListenerForEvent("clicked"))
         return;
      fireUIEvent("clicked", new ClickedEvent(this));
   }

   public JMenuItem getMenuItem(){
      return menuItem;
   }
}
