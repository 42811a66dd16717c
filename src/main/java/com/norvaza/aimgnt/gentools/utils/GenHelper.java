/*
 * Sends a bodiless POST to the URL and streams the response into fileName, replacing any file
 * there; on an HTTP error status getInputStream throws IOException before the copy, leaving the
 * old file unchanged.
 */
package com.norvaza.aimgnt.gentools.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class GenHelper {
    public static void download(String url, String fileName) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        Files.copy(connection.getInputStream(), Paths.get(fileName), StandardCopyOption.REPLACE_EXISTING);
    }
}
