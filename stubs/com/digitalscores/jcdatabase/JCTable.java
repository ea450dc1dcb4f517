// Stands in for the JCDatabase library's JCTable (no registry serves that library):
// a table of rows of named string columns, kept in one file, with only the members QualaRa calls.
package com.digitalscores.jcdatabase;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JCTable {

    private final File file;
    private final List<JCRow> rows = new ArrayList<JCRow>();

    /** Opens the table kept in the file at path, creating the file when it is missing. */
    public JCTable(String path) {
        file = new File(path);
        try {
            if (!file.exists()) {
                file.getAbsoluteFile().getParentFile().mkdirs();
                file.createNewFile();
            }
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (line.isEmpty()) {
                    continue;
                }
                JCRow row = new JCRow(this);
                for (String cell : line.split("\t")) {
                    String[] pair = cell.split("=", 2);
                    row.setString(decode(pair[0]), decode(pair[1]));
                }
                rows.add(row);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JCRow[] select() {
        return rows.toArray(new JCRow[0]);
    }

    public JCRow[] select(String column, String operator, String value) {
        List<JCRow> found = new ArrayList<JCRow>();
        for (JCRow row : rows) {
            if (matches(row, column, operator, value)) {
                found.add(row);
            }
        }
        return found.toArray(new JCRow[0]);
    }

    public void insert(JCRow row) {
        rows.add(row);
        save();
    }

    public void delete(String column, String operator, String value) {
        rows.removeIf(row -> matches(row, column, operator, value));
        save();
    }

    /** Sets setColumn to setValue in every row whose column equals value. */
    public void update(String column, String value, String setColumn, String setValue) {
        for (JCRow row : select(column, "=", value)) {
            row.setString(setColumn, setValue);
        }
        save();
    }

    private static boolean matches(JCRow row, String column, String operator, String value) {
        if (!operator.equals("=")) {
            throw new IllegalArgumentException("Unsupported operator: " + operator);
        }
        return value.equals(row.getString(column));
    }

    private void save() {
        List<String> lines = new ArrayList<String>();
        for (JCRow row : rows) {
            List<String> cells = new ArrayList<String>();
            for (Map.Entry<String, String> cell : row.columns().entrySet()) {
                cells.add(encode(cell.getKey()) + "=" + encode(cell.getValue()));
            }
            lines.add(String.join("\t", cells));
        }
        try {
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
