/*
 * Unpacks each entry of a zip file under destDir, creating parent folders and overwriting existing
 * files.
 */
package org.apache.tools.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipTool {
    public static void unZip(String zipFileName, String destDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFileName))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                // Comparing canonical paths rejects entries such as ../x that would resolve
                // outside destDir; the appended separator stops a sibling like destDir2 from
                // passing the prefix test.
                if (!file.getCanonicalPath().startsWith(new File(destDir).getCanonicalPath() + File.separator))
                    throw new IOException("Bad zip entry: " + entry.getName());
                (entry.isDirectory() ? file : file.getParentFile()).mkdirs();
                // Files.copy reads the ZipInputStream only to the end of the current entry, so
                // getNextEntry then moves on to the next one.
                if (!entry.isDirectory())
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
