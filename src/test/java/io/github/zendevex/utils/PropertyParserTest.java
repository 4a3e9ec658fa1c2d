/*
 * Checks that a lookup reads only the named properties file and returns null, not an exception,
 * for a missing key or file.
 */
package io.github.zendevex.utils;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class PropertyParserTest {
    @Test
    void readsValueFromNamedFileOnly() {
        final PropertyParser parser = new PropertyParser();
        assertThat(parser.getPropValue("a.properties", "port")).isEqualTo("8080");
        assertThat(parser.getPropValue("b.properties", "host")).isEqualTo("beta");
        // port exists only in a.properties, so this null shows that no other file is searched.
        assertThat(parser.getPropValue("b.properties", "port")).isNull();
        assertThat(parser.getPropValue("missing.properties", "host")).isNull();
    }
}
