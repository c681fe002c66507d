/*
 * Holds the document settings a designer edits for an MDI main frame, as plain fields with sample
 * defaults. The setters store values as given, null included, and touch no component.
 */
package com.cs.uid.renderer.java.components;

/**
 * Stands for an MDIMainFrame in a designer, keeping the document settings it is given.
 */
public class DesignTimeMDIMainFrameWrapper extends DesignTimeFrameWrapper {

    /**
     * Starts empty, unlike the other settings, which start with sample values until set.
     */
    String childURI = "";
    String untitledName = "Sample";
    String docTypeDescription = "Sample Document";
    String extension = "txt";
    String filterDescription = "Sample Files";
    String applicationName = "Sample Application";

    public void setChildURI(String s) {
        childURI = s;
    }

    public String getChildURI() {
        return childURI;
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

    public String getApplicationName() {
        return applicationName;
    }
}
