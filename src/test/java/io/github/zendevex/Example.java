/*
 * Starts a local HTTP server that serves one fixed JSON user at /users/7, fetches it with
 * RestAssured and runs four BaseValidator checks on that response in one chain. It then loads the
 * "order" request body into an Order, saves it back under the same name and reads one key from
 * a.properties. The server is stopped in a finally block, so a failed check still shuts it down.
 */
package io.github.zendevex;

import com.microsoft.azure.functions.HttpStatus;
import com.sun.net.httpserver.HttpServer;

import io.github.zendevex.utils.JsonSerializer;
import io.github.zendevex.utils.PropertyParser;
import io.github.zendevex.utils.SchemaParser;
import io.github.zendevex.validations.BaseValidator;
import io.restassured.RestAssured;
import io.restassured.response.Response;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Runs each job of the library once. The local HTTP server stands in for the API under test.
 */
public class Example {
    public static void main(String[] args) throws IOException {
        // Port 0 asks the OS for any free port, so the request URL reads the bound port back from
        // getAddress after start.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/users/7", exchange -> {
            final byte[] body = "{\"id\":7,\"name\":\"Zoe\",\"address\":{\"city\":\"Oslo\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Passing the exact byte count sets a fixed Content-Length, so exactly that many bytes
            // must then be written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            final Response response = RestAssured.get("http://127.0.0.1:" + server.getAddress().getPort() + "/users/7");
            // Each check returns the validator, so the calls run in order on one response and the
            // first failure stops the rest.
            new BaseValidator().validateStatusCode(HttpStatus.OK, response)
                    .validateErrorMessage("HTTP/1.1 200 OK", response)
                    .validateMatchingJsonSchema(new SchemaParser("schemas/user.json"), response)
                    .validateResponseBodyAttribute("address.city", "Oslo", response);
            System.out.println("Checks passed on: " + response.getStatusLine() + " " + response.asString());

            final JsonSerializer serializer = new JsonSerializer();
            // The returned model must be cast back to Order before its fields can be read.
            final Order order = (Order) serializer.deserializeJsonIntoModel(new Order(), "order");
            System.out.println("Loaded request body: order " + order.id + ", item " + order.item);
            System.out.println("Saved to target/saved-bodies/order.json: " + serializer.serializeModelIntoJson(order, "order"));
            System.out.println("Property host in a.properties: " + new PropertyParser().getPropValue("a.properties", "host"));
        } finally {
            server.stop(0);
        }
    }
}
