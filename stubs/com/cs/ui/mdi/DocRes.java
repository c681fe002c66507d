// Stand-in for the maker's com.cs.ui.mdi library: the texts of a document type.
package com.cs.ui.mdi;

public interface DocRes {

  /** A new document is titled by this name and a number, e.g. "Sample1". */
  String getUntitledName();

  String getDocTypeDescription();

  /** The file extension, without the dot. */
  String getExtension();

  /** What the file chooser calls these files. */
  String getFilterDescription();
}
