/*
 * Rhino class repository that writes each compiled script class to a file under classPath. The
 * dotted name becomes package directories, so "a.b.C" is stored as classPath/a/b/C.class.
 */
package com.cs.uid.renderer.java.runtime;

import java.io.File;
import java.io.FileOutputStream;

import org.mozilla.javascript.ClassRepository;

class DefaultRepository implements ClassRepository{

  static final String classPath = "c:\\temp\\csuid_renderer_temp\\scriptClasses";

  /**
   * Single shared instance.
   */
  static final DefaultRepository instance = new DefaultRepository();

  /**
   * Returns true on every path; a failed write is only printed.
   */
  public boolean storeClass(String fullClassName,byte[] retBytes,boolean wasOptimized){
    FileOutputStream fos = null;
    try{
      fullClassName = fullClassName.replace('.',File.separatorChar);
      File f = new File(classPath+File.separator+fullClassName+".class");
      f.getParentFile().mkdirs();
      fos = new FileOutputStream(f);
      fos.write(retBytes);
    }catch(Exception ex){
      ex.printStackTrace();
      return true;
    }
    finally{
      try{
        if (fos != null){
          fos.close();
        }
      }catch(Exception ex){
        // ignored
      }
    }
    return true;
  }
}
