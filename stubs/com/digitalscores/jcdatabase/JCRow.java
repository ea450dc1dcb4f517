// Stands in for the JCDatabase library's JCRow (no registry serves that library):
// one row of named string columns of a JCTable.
package com.digitalscores.jcdatabase;

import java.util.LinkedHashMap;
import java.util.Map;

public class JCRow {

    private final Map<String, String> columns = new LinkedHashMap<String, String>();

    public JCRow(JCTable table) {
    }

    public void setString(String column, String value) {
        columns.put(column, value);
    }

    public String getString(String column) {
        return columns.get(column);
    }

    Map<String, String> columns() {
        return columns;
    }
}
