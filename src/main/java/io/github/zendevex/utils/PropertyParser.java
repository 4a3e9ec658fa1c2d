/*
 * Reads one key from a properties file on the classpath. Each call reloads the file into a single
 * Properties object that is kept in a field.
 */
package io.github.zendevex.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyParser {
    private InputStream inputStream;
    private Properties prop = new Properties();

    /**
     * Each load starts empty, so only the named file's keys are returned.
     */
    private Properties getPropValues(String propPath) {
        prop.clear();
        try {
        inputStream = this.getClass().getClassLoader().getResourceAsStream(propPath);
            if (inputStream != null) {
                prop.load(inputStream);
            } else {
                // Caught below, so a missing file yields no properties.
                throw new FileNotFoundException(String.format("Property file \"%s\" is not found in the classpath", propPath));
            }
            inputStream.close();
        } catch (IOException e) {
            // The error is only printed, so the caller sees an empty result instead of an
            // exception.
            System.out.println("Exception: " + e);
        }

        return prop;
    }

    /**
     * A missing file and a missing key both return null.
     */
    public String getPropValue(String propPath, String propKey) {
        prop = getPropValues(propPath);

        return prop.getProperty(propKey);
    }
}
