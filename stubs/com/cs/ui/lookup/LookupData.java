// Stand-in for the maker's com.cs.ui.lookup library: one entry (code and description) of a lookup list.
package com.cs.ui.lookup;

public class LookupData {
    final String code;
    final String description;

    public LookupData(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /** The form shown in the lookup dialog. */
    public String toString() {
        return code + " - " + description;
    }
}
