/*
 * Wraps the application's MDI main window as a component node: it accepts controls and a main menu
 * as children, passes file commands, menu bar and content to the wrapped window object, and at
 * initialization builds the document template and, if no application object exists yet, creates
 * one. It also keeps a most-recently-used file list: initMRUSupport binds a menu and an ini file,
 * loadMRUListFromFile reads the file into mruList, and loadMRUList rebuilds the menu from that
 * list. addToMRUList and removeFromMRUList edit the list, write it back and rebuild the menu.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.mdi.MDIApp;
import com.cs.uid.renderer.java.mdi.CF;
import com.cs.uid.renderer.java.mdi.MF;
import com.cs.uid.renderer.java.mdi.UIMDIApp;
import com.cs.uid.renderer.java.mdi.UIMDIDocTemplate;
import com.cs.uid.renderer.java.runtime.Util;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class MDIMainFrameWrapper extends WindowWrapper{

   /**
    * Set by every constructor call, so it refers to the most recently created wrapper; getInstance
    * returns null until one has been built.
    */
   static MDIMainFrameWrapper instance;
   /**
    * Cap on MRU entries, 20 unless initMRUSupport replaces it; loading clamps the stored count to
    * it, and adding drops the last entry once the list reaches it.
    */
   protected int MRU_LIST_SIZE = 20;
   protected String mruIniFileName;
   /**
    * Null until initMRUSupport runs; addToMRUList and removeFromMRUList return at once while it is
    * null.
    */
   protected MenuWrapper menuReOpen;
   /**
    * Paths ordered newest first (index 0 is the latest), replaced by a fresh list on every
    * loadMRUList.
    */
   protected ArrayList mruList;
   protected ActionListener mruActionListener;
   
   UIMDIDocTemplate dt;
   MF f = new MF();

   /**
    * Read once, by setInited, to build the document template, so it must be set before
    * initialization.
    */
   String mdiChildURI= "";
   String untitledName = "Sample";
   String docTypeDescription = "Sample Document";
   String extension = "txt";
   String filterDescription = "Sample Files";
   String applicationName = "Sample Application";

   public MDIMainFrameWrapper(){
      super();
      c = f;
      instance = this;
   }

   public static MDIMainFrameWrapper getInstance(){
      return instance;
   }

   public void setFocusNextKey(KeyStroke ks){
     f.setFocusNextKey(ks);
   }

   public void addControl(ControlWrapper cw){
      cw.setParent(this);
      f.getContentPane().add((JComponent)cw.getComponent());
   }

   public void setMenuWrapper(MainMenuWrapper mw)
      throws Exception{
      mw.setParent(this);
      f.setJMenuBar(mw.getMenuBar());
   }

   /**
    * Controls go into the content pane, a main menu becomes the menu bar, and any other child type
    * throws.
    */
   public void addChild(ComponentWrapper child)
      throws Exception{
      //can only be added to the frame
      if(child instanceof ControlWrapper)
         addControl((ControlWrapper)child);
      else if(child instanceof MainMenuWrapper)
         setMenuWrapper((MainMenuWrapper)child);
      else
         throw new Exception("Only a 'Control' can be added to a 'MDIMainFrame'");
   }

   public void setSize(Dimension size){
      ((JFrame)c).setSize(size);
   }

   public Dimension getSize(){
      return ((JFrame)c).getSize();
   }

   public void setLocation(Point p){
      ((JFrame)c).setLocation(p);
   }

   public Point getLocation(){
      return ((JFrame)c).getLocation();
   }

  public void setChildURI(String newMdiChildURI) {
    mdiChildURI = newMdiChildURI;
  }

  public String getChildURI() {
    return mdiChildURI;
  }

  public void setUntitledName(String s) {
    untitledName = s;
  }

  public String getUntitledName() {
    return untitledName;
  }

  public void setDocTypeDescription(String s) {
    docTypeDescription = s;
  }

  public String getDocTypeDescription() {
    return docTypeDescription;
  }

  public void setExtension(String s) {
    extension = s;
  }

  public String getExtension() {
    return extension;
  }

  public void setFilterDescription(String s) {
    filterDescription = s;
  }

  public String getFilterDescription() {
    return filterDescription;
  }

  public void setApplicationName(String s) {
    applicationName = s;
  }

  public String getApplicationName(){
    return applicationName;
  }

  public void onFileNew() {
    f.onFileNew();
  }

  public void onFileClose() {
    f.onFileClose();
  }

  public void onFileSave() {
    f.onFileSave();
  }

  public void onFileSaveAs() {
    f.onFileSaveAs();
  }

  public void onFileOpen() {
    f.onFileOpen();
  }

  public void onFileExit() {
    MDIApp.getApp().onAppExit();
  }

  public void maximize(){
    f.setExtendedState(f.MAXIMIZED_BOTH);
  }

   /**
    * setChildURI and setApplicationName must be called before this, because the template and the
    * title take their values here.
    */
   public void setInited(){
      super.setInited();

      dt = new UIMDIDocTemplate(this,mdiChildURI);
      // A second wrapper reuses the existing application object, so its applicationName only
      // changes the window title.
      if (MDIApp.getApp() == null) {
        new UIMDIApp(applicationName,f,dt);
      }
      f.setTitle(applicationName);
   }

   public void showMessageBox(String msg){
      UIMDIApp.doMessageBox(msg);
   }

   /**
    * True only when the dialog call returns 0.
    */
   public boolean showConfirmationBox(String msg){
      return (UIMDIApp.doMessageBox(msg, 3, 0) == 0);
   }

   public MDIChildFrameWrapper getActiveFrame(){
      // No active child gives null rather than a cast failure.
      CF cf = (CF)f.getActiveFrame();
      if(cf == null) return null;
      return cf.getMDIChildFrameWrapper();
   }

   public void setMDIClientImage(String file) {
     Image i = Util.adjustImage(file);
     // AWT reports a width of -1 while an image's size is still unknown, so only an image with a
     // known positive width is applied and the main window repainted.
     if(i.getWidth(null) > 0) {
        //ベース画面の作成
        f.setImage(i);
        MDIApp.getMainWnd().repaint();
     }
   }

   /**
    * initializes the MRU list related items.
    * @param iniFileName the name of the ini file to save &amp; load the MRU.
    * @param mw the MenuWrapper for the 'RecentlyOpen' menu.
    * @param maxMRUItemCount the number of MRU items to save
    */
   public void initMRUSupport(String iniFileName, MenuWrapper mw, int maxMRUItemCount) {
     // Must run before addToMRUList or removeFromMRUList, and it ends by reading the ini file and
     // building the menu.
     mruIniFileName = iniFileName;
     MRU_LIST_SIZE = maxMRUItemCount;
     menuReOpen = mw;
     // Uses the action command, which rearrangeMRUItemNumbers sets to the bare path rather than
     // the numbered label.
     mruActionListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
          String fileName = ae.getActionCommand();
          MDIApp.getApp().openDocumentFile(fileName);
        }
      };

     loadMRUList();
   }

   public ArrayList getMRUList() {
     return mruList;
   }

   void loadMRUList() {
     JMenu reOpen = menuReOpen.getMenu();
     // Clearing and disabling first means an empty or unreadable list leaves an empty, disabled
     // menu.
     reOpen.removeAll();
     reOpen.setEnabled(false);
     mruList = loadMRUListFromFile();

     if(mruList.isEmpty())
       return;

     for(int i = 0; i < mruList.size() ; i++) {
       JMenuItem mi = new JMenuItem(mruList.get(i).toString());
       mi.addActionListener(mruActionListener);
       reOpen.add(mi);
     }

     rearrangeMRUItemNumbers();
     reOpen.setEnabled(true);
   }

   /**
    * Compares absolute paths, so a relative "notes.txt" matches its absolute form; returns the
    * first matching index or -1.
    */
   static int isInMRUList(ArrayList mruList, String path) {
     for(int i = 0; i < mruList.size(); i++) {
       String s = (String)mruList.get(i);
       File f = new File(s);
       File f2 = new File(path);
       if (f.getAbsolutePath().equals(f2.getAbsolutePath())) {
         return i;
       }
     }
     return -1;
   }

   ArrayList loadMRUListFromFile() {
     ArrayList mruList = new ArrayList();

     InputStream is = null;
     try {
       File f = new File(mruIniFileName);
       // A missing ini file yields an empty list without error.
       if (f.exists()) {
          Properties p = new Properties();
          is = new FileInputStream(f);
          p.load(is);
          is.close();
          is = null;
          // The count is clamped: with MRU_LIST_SIZE 20, a stored "25" reads 20 entries, "-3"
          // reads none, and no count key reads none.
          int c = 0;
          String count = p.getProperty("count");
          if (count != null) {
            c = Integer.valueOf(count).intValue();
            if (c < 0) {
              c = 0;
            } else if (c > MRU_LIST_SIZE) {
              c = MRU_LIST_SIZE;
            }
          }
          for (int i = 0; i < c; i++) {
            String path = p.getProperty("file" + i);
            // A missing fileN key is skipped, so later entries move up and the list can be shorter
            // than the count.
            if (path != null) {
              mruList.add(path);
            }
          }
       }
     } catch (Exception ex) {
        ex.printStackTrace();
     } finally {
         if (is != null) {
           try {
             is.close();
           } catch (Exception ex) {
              ex.printStackTrace();
           }
         }
     }

     return mruList;
   }

   void writeMRUListToFile() {
     OutputStream os = null;

     try {
         File f = new File(mruIniFileName);
         // Parent directories are created first so a new ini path in a missing folder can still be
         // written.
         if (!f.exists()) {
           if (f.getParentFile() != null) {
             f.getParentFile().mkdirs();
           }
           f.createNewFile();
         }
         Properties p = new Properties();
         // Uses the same count and fileN keys the loader reads back.
         p.setProperty("count", String.valueOf(mruList.size()));
         for (int i = 0; i < mruList.size(); i++) {
          p.setProperty("file" + i, mruList.get(i).toString());
         }
         os = new FileOutputStream(f);
         p.store(os, "MRU List");
     } catch (Exception ex) {
       ex.printStackTrace();
     } finally {
         if (os != null) {
          try {
            os.close();
          } catch (Exception ex) {
             ex.printStackTrace();
          }
         }
     }
   }

   void rearrangeMRUItemNumbers() {
     if(menuReOpen == null)
        return;
     JMenu reOpen = menuReOpen.getMenu();
     for(int i = 0; i < reOpen.getItemCount(); i++) {
       JMenuItem mi = reOpen.getItem(i);
       // The first ten items get mnemonics 1 to 9 then 0: index 0 shows "1 notes.txt", index 9
       // shows "0 ..."; items from index 10 show only the path.
       if(i < 10) {
         char mnemonic = i == 9 ? '0' : (char) ('1' + i);
         mi.setText("" + mnemonic + " " + mruList.get(i).toString());
         mi.setMnemonic(mnemonic);
       } else
          mi.setText(mruList.get(i).toString());
        // The command stays the bare path, so the shared listener opens the file and not the
        // numbered label.
        mi.setActionCommand(mruList.get(i).toString());
     }
   }

   public void removeFromMRUList(String path) {
     if(menuReOpen == null)
       return;
     if(mruList == null)
       return;
     int index = isInMRUList(mruList, path);
     if(index == -1)
       return;
     mruList.remove(index);
     writeMRUListToFile();
     loadMRUList();
   }

   /**
    * An existing path moves to the front instead of being listed twice.
    */
   public void addToMRUList(String path) {
     if(menuReOpen == null)
       return;
     int index = isInMRUList(mruList, path);
     if(index != -1)
       mruList.remove(index);
     // At the cap, the oldest entry is dropped first: with 20 entries and a new path, index 19
     // goes and the new path becomes index 0, keeping 20.
     if(mruList.size() == MRU_LIST_SIZE) {
       mruList.remove(MRU_LIST_SIZE - 1);
       menuReOpen.getMenu().remove(MRU_LIST_SIZE - 1);
     }
     mruList.add(0, path);
     writeMRUListToFile();
     loadMRUList();
   }

}
