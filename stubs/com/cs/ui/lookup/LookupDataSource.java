// Stand-in for the maker's com.cs.ui.lookup library: names a lookup file (UTF-8, one "code;description"
// a line) and reads its LookupList from the URL in the file name when first needed.
package com.cs.ui.lookup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class LookupDataSource {
    String fileName;
    LookupList list;

    /** The string form is the file name, as written in a UI file. */
    public static LookupDataSource getLookupDataSourceFromString(String s) {
        LookupDataSource lds = new LookupDataSource();
        lds.setFileName(s);
        return lds;
    }

    public String getFileName() {
        return fileName;
    }

    /** Util sets the resolved URL here; the list is read again from it when next asked for. */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        list = null;
    }

    public LookupList getLookupList() {
        if (list == null) {
            LookupList ll = new LookupList();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(new URL(fileName).openStream(), "UTF-8"))) {
                for (String line; (line = r.readLine()) != null;) {
                    int i = line.indexOf(';');
                    if (line.trim().length() > 0) {
                        ll.add(i < 0 ? new LookupData(line.trim(), "") : new LookupData(line.substring(0, i).trim(), line.substring(i + 1).trim()));
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("can not find lookupdatasource " + fileName, e);
            }
            list = ll;
        }
        return list;
    }

    public String toString() {
        return fileName == null ? "" : fileName;
    }
}
