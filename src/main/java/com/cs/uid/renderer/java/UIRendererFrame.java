/*
 * A small launcher window that loads a UI definition from a file path or URL and runs it
 * standalone, while keeping a most-recently-used list. loadMRUList fills the static mruList from
 * the renderer and designer MRU files under the user's home directory, and the constructor copies
 * the list into the editable combo box. Load turns plain paths into file URLs and calls show,
 * which runs the UI and moves its URL to the top of the list, rewriting the renderer file. main
 * either shows a single URL argument directly or opens the window, and Browse puts a chosen file
 * path into the combo.
 */
package com.cs.uid.renderer.java;

import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.uid.renderer.java.runtime.UIBeanClassCache;
import com.cs.uid.renderer.java.runtime.UIRunTime;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.mozilla.javascript.Scriptable;

/**
* Title:        UIRendererFrame
* Description:  This represents the Frame class for the UI Renderer
*/
public class UIRendererFrame extends JFrame {
  /**
   * Shared by all frames and by the static show. It holds path strings without duplicates, with
   * index 0 as the most recent.
   */
  static ArrayList mruList = new ArrayList();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton pbLoad = new JButton();
  Scriptable scope = null;

  JPanel uiPanel = new JPanel();
  Component ui = null;
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JComboBox url = new JComboBox();
  JButton pbBrowse = new JButton();

  //Construct the frame
  public UIRendererFrame() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Window activation later moves keyboard focus to the Load button.
    focusComponent = pbLoad;
    loadMRUList();
    if (!mruList.isEmpty()) {
      for (int i = 0; i < mruList.size(); i++) {
        url.addItem(mruList.get(i).toString());
      }
    }
  }

  /**
   * Reads the renderer file first and then the designer file, appending paths not already present,
   * so renderer entries come first. Each file stores count plus file0 to file(count-1). A negative
   * count counts as 0 and missing keys are skipped. A non-numeric count throws, which is printed,
   * and that file contributes nothing. The list is never cleared, so a second call only adds new
   * paths.
   */
  static void loadMRUList() {
    /* we look at two MRU lists, those of Renderer and Designer. */
    InputStream is = null;
    try {
      String home = System.getProperty("user.home");
      File f = new File(home, "csuid/renderer.mru.ini");
      if (f.exists()) {
        Properties p = new Properties();
        is = new FileInputStream(f);
        p.load(is);
        is.close();
        is = null;
        int c = 0;
        String count = p.getProperty("count");
        if (count != null) {
          c = Integer.valueOf(count).intValue();
          if (c < 0) {
            c = 0;
          }
        }

        for (int i = 0; i < c; i++) {
          String path = p.getProperty("file" + i);
          if (path != null) {
            if (!mruList.contains(path)) {
              mruList.add(path);
            }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (Exception dummy) {
          dummy.printStackTrace();
        }
      }
    }

    // The merged list is written back to the renderer file only when the designer file contributed
    // new paths.
    int oldCount = mruList.size();
    is = null;
    try {
      String home = System.getProperty("user.home");
      File f = new File(home, "csuid/designer.mru.ini");
      if (f.exists()) {
        Properties p = new Properties();
        is = new FileInputStream(f);
        p.load(is);
        is.close();
        is = null;
        int c = 0;
        String count = p.getProperty("count");
        if (count != null) {
          c = Integer.valueOf(count).intValue();
          if (c < 0) {
            c = 0;
          }
        }

        for (int i = 0; i < c; i++) {
          String path = p.getProperty("file" + i);
          if (path != null) {
            if (!mruList.contains(path)) {
              mruList.add(path);
            }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (Exception dummy) {
          dummy.printStackTrace();
        }
      }
    }
    if (oldCount != mruList.size()) {
      writeMRUList();
    }
  }

  /**
   * Creates the directory and file if needed and rewrites the entire list as count and file<i>
   * keys; errors are only printed.
   */
  static void writeMRUList() {
    OutputStream os = null;
    try {
      String home = System.getProperty("user.home");
      File f = new File(home, "csuid/renderer.mru.ini");
      if (!f.exists()) {
        f.getParentFile().mkdirs();
        f.createNewFile();
      }

      Properties p = new Properties();
      p.setProperty("count", String.valueOf(mruList.size()));
      for (int i = 0; i < mruList.size(); i++) {
        String path = mruList.get(i).toString();
        p.setProperty("file" + i, path);
      }
      os = new FileOutputStream(f);
      p.store(os, "MRU List");
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (Exception dummy) {
          dummy.printStackTrace();
        }
      }
    }
  }

  /**
   * Linear search using equals; it returns -1 when the path is absent.
   */
  static int isInMRUList(String path) {
    for (int i = 0; i < mruList.size(); i++) {
      String s = (String) mruList.get(i);
      if (s.equals(path)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Moves the path to the front. For example, [a,b,c] with c gives [c,a,b], and a new path d gives
   * [d,a,b,c]. The list has no size limit and the file is rewritten on every call.
   */
  static void addToMRUList(String path) {
    int index = isInMRUList(path);
    if (index != -1) {//already in list
      mruList.remove(index);//remove at old index
    }
    mruList.add(0, path);//this one goes to the top

    writeMRUList();
  }

  //Main method
  public static void main(String[] args) throws Throwable {
    Font f = new Font("Tahoma", java.awt.Font.PLAIN, 11);
    UIRunTime.setGlobalFont(f);

    // The look and feel class can be overridden with this system property; if loading it fails,
    // the default look and feel stays in place.
    String lafClassName = System.getProperty("com.cs.uid.renderer.laf", "com.incors.plaf.kunststoff.KunststoffLookAndFeel");

    try {
      UIManager.setLookAndFeel( (LookAndFeel) Class.forName(lafClassName).newInstance());
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    if (args.length == 1) {
      // The list is loaded first so that the addToMRUList call inside show merges with the stored
      // entries instead of overwriting the file with one entry.
      loadMRUList();
      show(args[0]);
    } else {
      UIRendererFrame frame = new UIRendererFrame();
      frame.setSize(400, 90);
      frame.show();
    }
  }

  //Component initialization
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    pbLoad.setPreferredSize(new Dimension(77, 24));
    pbLoad.setText("Load UI");
    pbLoad.addActionListener(new UIRendererFrame_pbLoad_actionAdapter(this));
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    this.setTitle("CS UI Renderer for Java V1.0");
    this.addWindowListener(new UIRendererFrame_this_windowAdapter(this));
    flowLayout1.setHgap(2);
    jPanel1.setLayout(borderLayout2);
    uiPanel.setLayout(flowLayout1);
    pbBrowse.setPreferredSize(new Dimension(21, 21));
    pbBrowse.setMargin(new Insets(1, 1, 1, 1));
    pbBrowse.setText("...");
    url.setEditable(true);
    pbBrowse.addActionListener(new UIRendererFrame_pbBrowse_actionAdapter(this));
    uiPanel.add(pbLoad, null);
    jPanel1.add(pbBrowse, BorderLayout.EAST);
    jPanel1.add(url, BorderLayout.CENTER);
    getContentPane().add(jPanel1, BorderLayout.NORTH);
    getContentPane().add(uiPanel, BorderLayout.SOUTH);
  }

  static void show(String url) throws Throwable {
    try {
      UIRunTime.setDebug(true);
      // The class is fetched before the URL is added to the MRU list, so a URL that fails to load
      // is never recorded.
      Class c = UIBeanClassCache.getClass(url);
      addToMRUList(url);

      UIRunTime.setURL(url);

      ScriptRunTime.getGlobal().setReadOnly(false);

      UIRunTime.runAsStandAlone(c, new String[] {"dontQuit"});
    } catch (Throwable e) {
      Throwable ex = e;
      // Reflective invocation wraps exceptions, so the underlying cause is unwrapped before it is
      // printed and rethrown to the caller.
      if (ex instanceof InvocationTargetException) {
        ex = ( (InvocationTargetException) ex).
            getTargetException();
      }
      ex.printStackTrace();
      throw ex;
    }
  }

  void pbLoad_actionPerformed(ActionEvent e) {
    try {
      UIRunTime.setDebug(true);
      // An empty combo gives a null selection here; the resulting exception is caught and shown in
      // the dialog.
      String _url = url.getSelectedItem().toString();

      // plain paths are turned into file URLs
      if (_url.indexOf("://") == -1) {
        _url = _url.replace('\\', '/');
        _url = "file:///" + _url;
      }

      show(_url);

    } catch (Throwable ex) {
      JOptionPane.showMessageDialog(this,
                                    "could not loaded UI!. (" + ex.toString() +
                                    ")");
    }
  }

  void pbBrowse_actionPerformed(ActionEvent e) {
    try {
      FileNamePromptInfo fpi = new FileNamePromptInfo();
      if (!doPromptFileName(fpi)) {
        return;
      }
      // The combo is editable, so the chosen path is shown even if it is not one of its items.
      url.setSelectedItem(fpi.name);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  boolean doPromptFileName(FileNamePromptInfo i) {
    JFileChooser dlg = null;
    int ret = 0;
    // When the current entry is a plain path, the chooser starts from it; otherwise it starts from
    // the folder remembered from the last choice.
    if (i.bOpen) {
      String _url = String.valueOf(url.getSelectedItem());
      if (_url.indexOf("://") == -1) {
        currDir = new File(_url);
      }
      dlg = new
          JFileChooser(currDir);
      makeExtensionFilters(dlg);
      ret = dlg.showOpenDialog(this);
    }

    if (ret == JFileChooser.APPROVE_OPTION) {
      i.name = dlg.getSelectedFile().getPath();
      // Remembers the chosen file's folder as the starting point for the next browse.
      currDir = new File(i.name).getParentFile();
      return true;
    }
    return false;
  }

  void makeExtensionFilters(JFileChooser dlg) {
    dlg.addChoosableFileFilter(new ExtensionFilter("xml", "CS UID Files (.xml)"));
  }

  /**
   * The file chooser's starting folder. Only an approved choice or a plain-path entry in the combo
   * changes it.
   */
  File currDir = new File("c:\\");

  ButtonGroup buttonGroup1 = new ButtonGroup();
  Component focusComponent;
  void this_windowActivated(WindowEvent e) {
    if (focusComponent != null) {
      // The focus request is deferred with invokeLater so it runs after the activation event has
      // been fully processed.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          focusComponent.requestFocus();
        }
      });
    }
  }
}
