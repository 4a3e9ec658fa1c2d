/*
 * Holds one schema path string, fixed at construction and only readable afterwards.
 */
package io.github.zendevex.utils;

public class SchemaParser {
    private final String path;

    public SchemaParser(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
