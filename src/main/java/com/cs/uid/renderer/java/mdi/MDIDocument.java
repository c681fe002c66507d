package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.Document;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.MDIChildFrameWrapper;
import com.cs.uid.renderer.java.components.MDIMainFrameWrapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The document of an MDI child UI: the "text" of each of the UI's fields, kept as a properties file
 * (field name = text). Opened and saved files go to the re-open list; a file that fails to open
 * leaves it.
 */
public class MDIDocument extends Document {

  public boolean onOpenDocument(String path) {
    try {
      Properties p = new Properties();
      InputStream in = new FileInputStream(path);
      try {
        p.load(in);
      } finally {
        in.close();
      }
      Map fields = fields();
      for (Iterator i = fields.keySet().iterator(); i.hasNext();) {
        String name = (String) i.next();
        String value = p.getProperty(name);
        if (value != null) ((ComponentWrapper) fields.get(name)).setPropertyAsText("text", value);
      }
      MDIMainFrameWrapper.getInstance().addToMRUList(path);
      return true;
    } catch (Exception e) {
      MDIMainFrameWrapper.getInstance().removeFromMRUList(path);
      UIMDIApp.doMessageBox("Cannot open " + path + ": " + e);
      return false;
    }
  }

  public boolean onSaveDocument(String path) {
    try {
      Properties p = new Properties();
      Map fields = fields();
      for (Iterator i = fields.keySet().iterator(); i.hasNext();) {
        String name = (String) i.next();
        p.setProperty(name, ((ComponentWrapper) fields.get(name)).getPropertyAsText("text"));
      }
      OutputStream out = new FileOutputStream(path);
      try {
        p.store(out, null);
      } finally {
        out.close();
      }
      MDIMainFrameWrapper.getInstance().addToMRUList(path);
      return true;
    } catch (Exception e) {
      UIMDIApp.doMessageBox("Cannot save " + path + ": " + e);
      return false;
    }
  }

  /** The child UI's public wrapper fields that have a "text" property, by name. */
  Map fields() throws IllegalAccessException {
    MDIChildFrameWrapper w = ((CF) getFrame()).getMDIChildFrameWrapper();
    Map m = new TreeMap();
    Field[] fs = w.getClass().getFields();
    for (int i = 0; i < fs.length; i++) {
      Object o = fs[i].get(w);
      if (o instanceof ComponentWrapper && ((ComponentWrapper) o).hasProperty("text")) m.put(fs[i].getName(), o);
    }
    return m;
  }
}
