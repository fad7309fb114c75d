/*
 * Stand-in for the document-capture server (not part of this module): file helpers, reduced to
 * loading a properties file.
 */
package com.telrinex.dcma.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Loads the properties file at the path, read as a class path resource or from the file system.
     */
    public static Properties loadPropertiesFile(String path, boolean fromClassPath) throws IOException {
        Properties properties = new Properties();
        try (InputStream stream = fromClassPath ? FileUtils.class.getClassLoader().getResourceAsStream(path)
                : new FileInputStream(path)) {
            if (stream == null) {
                throw new FileNotFoundException(path);
            }
            properties.load(stream);
        }
        return properties;
    }
}
