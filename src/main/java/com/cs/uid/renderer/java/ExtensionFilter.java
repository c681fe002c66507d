package com.cs.uid.renderer.java;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows folders and the files with one extension.
 */
class ExtensionFilter extends FileFilter {
  String extension;
  String description;

  ExtensionFilter(String extension, String description) {
    this.extension = extension;
    this.description = description;
  }

  public boolean accept(File f) {
    return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension);
  }

  public String getDescription() {
    return description;
  }
}
