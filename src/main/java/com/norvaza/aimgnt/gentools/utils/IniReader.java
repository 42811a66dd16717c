/*
 * Reads an INI-style file once, in the constructor, into a flat map keyed by the section name, a
 * ']' and the key, and getValue rebuilds the same joined key to look values up.
 */
package com.norvaza.aimgnt.gentools.utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class IniReader {
    private final Map<String, String> values = new HashMap<>();

    public IniReader(String fileName) throws IOException {
        String section = "";
        try (Scanner scanner = new Scanner(new File(fileName), "UTF-8")) {
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine().trim();
                int equals = line.indexOf('=');
                if (line.startsWith("[")) {
                    // Drops the first and last characters, so "[autogen]" sets the section to
                    // autogen.
                    section = line.substring(1, line.length() - 1);
                } else if (equals > 0) {
                    // Lines without '=' or starting with it are skipped; a repeated key in one
                    // section keeps the last value.
                    values.put(section + "]" + line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
        }
    }

    public String getValue(String section, String key) {
        // Gives null when the section or key was never read.
        return values.get(section + "]" + key);
    }
}
