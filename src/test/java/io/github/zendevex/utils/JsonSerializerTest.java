/*
 * Checks that serializing an Order returns compact JSON and writes it to target/saved-bodies under
 * the given name, and that deserializing fills a fresh Order from a stored body with that name.
 */
package io.github.zendevex.utils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.github.zendevex.Order;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class JsonSerializerTest {
    private final JsonSerializer serializer = new JsonSerializer();

    @Test
    void savesModelAsJson() throws IOException {
        final Order order = new Order();
        order.id = 3;
        order.item = "pen";
        assertThat(serializer.serializeModelIntoJson(order, "test-order")).isEqualTo("{\"id\":3,\"item\":\"pen\"}");
        // Saving again under the same name replaces the file, so it holds only the second value.
        order.item = "ink";
        serializer.serializeModelIntoJson(order, "test-order");
        assertThat(Files.readString(Path.of("target/saved-bodies/test-order.json"))).isEqualTo("{\"id\":3,\"item\":\"ink\"}");
    }

    @Test
    void loadsRequestBodyIntoModel() {
        final Order order = (Order) serializer.deserializeJsonIntoModel(new Order(), "order");
        assertThat(order.id).isEqualTo(1);
        assertThat(order.item).isEqualTo("book");
        // An unknown body name must throw; any exception type passes.
        assertThatThrownBy(() -> serializer.deserializeJsonIntoModel(new Order(), "missing"));
    }
}
