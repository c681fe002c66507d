package com.cs.uid.renderer.java;

/**
 * What a file name prompt asks for and what it answered.
 */
class FileNamePromptInfo {
  boolean bOpen = true;
  String name;
}
