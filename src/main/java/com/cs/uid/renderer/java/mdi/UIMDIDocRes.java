/*
 * Stores four document-type texts given at construction and returns each unchanged through the
 * DocRes getters; nothing is checked, so a null argument comes back as null.
 */
package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.DocRes;

/**
 * The document type texts that an MDI main UI gives in its properties.
 */
public class UIMDIDocRes implements DocRes {

  String untitledName;
  String docTypeDescription;
  String extension;
  String filterDescription;

  /**
   * All four parameters are Strings, so swapped arguments compile and silently return the wrong
   * texts.
   */
  public UIMDIDocRes(String untitledName, String docTypeDescription, String extension, String filterDescription) {
    this.untitledName = untitledName;
    this.docTypeDescription = docTypeDescription;
    this.extension = extension;
    this.filterDescription = filterDescription;
  }

  public String getUntitledName() {
    return untitledName;
  }

  public String getDocTypeDescription() {
    return docTypeDescription;
  }

  public String getExtension() {
    return extension;
  }

  public String getFilterDescription() {
    return filterDescription;
  }
}
