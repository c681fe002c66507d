/*
 * Wraps a Swing JMenu as a container node that accepts menu items, nested menus and separators,
 * and exposes its text and a one-character mnemonic as strings.
 */
package com.cs.uid.renderer.java.components;

import javax.swing.JMenu;

public class MenuWrapper extends ComponentWrapper{

   JMenu menu = new JMenu();

   public void addChild(ComponentWrapper child)
      throws Exception{
      // A separator wrapper adds no component of its own; it only appends a JMenu separator at
      // that position.
      if(child instanceof MenuItemWrapper)
         addMenuItem((MenuItemWrapper)child);
      else if(child instanceof MenuWrapper)
         addMenu((MenuWrapper)child);
     else if(child instanceof MenuSeperatorWrapper)
        menu.addSeparator();
      else throw new Exception(
         "only menu item or a menu can be added to a  menu");
   }

   public void addMenu(MenuWrapper otherMenu){
      menu.add(otherMenu.getMenu());
   }

   public void addMenuItem(MenuItemWrapper menuItem){
      menu.add(menuItem.getMenuItem());
   }

   public void setText(String text){
      menu.setText(text);
   }

   public String getText(){
      return menu.getText();
   }

  /**
   * Same rule as MenuItemWrapper: an empty string clears the mnemonic, otherwise the first
   * character is used, so "Edit" sets 'E'.
   */
  public void setMnemonic(String mnemonic){
    if(mnemonic.length() == 0) {
      menu.setMnemonic(0);
    } else {
      menu.setMnemonic(mnemonic.charAt(0));
    }
  }

  public String getMnemonic(){
    if(menu.getMnemonic() == 0) {
      return "";
    } else {
      return "" + (char)menu.getMnemonic();
    }
  }

  public JMenu getMenu(){
    return menu;
  }
}
