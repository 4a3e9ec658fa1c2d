/*
 * Exercises each BaseValidator check against in-memory responses built with ResponseBuilder, so no
 * server is needed. Passing checks return the same validator, which lets them chain, and failures
 * report both the expected and the actual value.
 */
package io.github.zendevex.validations;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.microsoft.azure.functions.HttpStatus;

import io.github.zendevex.utils.SchemaParser;
import io.restassured.builder.ResponseBuilder;
import io.restassured.response.Response;

import org.junit.jupiter.api.Test;

class BaseValidatorTest {
    /**
     * Has a nested object and an array, so dotted paths and list attributes can be checked.
     */
    private static final String USER = "{\"id\":7,\"name\":\"Zoe\",\"address\":{\"city\":\"Oslo\"},\"tags\":[\"a\",\"b\"]}";
    /**
     * A top-level array, used to pass a list schema and to fail the single-object schema.
     */
    private static final String USERS = "[{\"id\":1,\"name\":\"Ann\"},{\"id\":2,\"name\":\"Bo\"}]";

    private final BaseValidator validator = new BaseValidator();

    private static Response response(String body) {
        return new ResponseBuilder().setStatusCode(200).setStatusLine("HTTP/1.1 200 OK")
                .setContentType("application/json").setBody(body).build();
    }

    @Test
    void validatesStatusCode() {
        final Response response = response(USER);
        // Same instance, not a copy, is what makes chained calls work.
        assertThat(validator.validateStatusCode(HttpStatus.OK, response)).isSameAs(validator);
        assertThatThrownBy(() -> validator.validateStatusCode(HttpStatus.NOT_FOUND, response))
                .hasMessageContaining("Expected result: 404").hasMessageContaining("Actual result: 200");
    }

    @Test
    void validatesStatusLine() {
        final Response response = response(USER);
        // This check compares the full status line text, including protocol and reason phrase.
        validator.validateErrorMessage("HTTP/1.1 200 OK", response);
        assertThatThrownBy(() -> validator.validateErrorMessage("HTTP/1.1 404 Not Found", response))
                .hasMessageContaining("Expected result: HTTP/1.1 404 Not Found")
                .hasMessageContaining("Actual result: HTTP/1.1 200 OK");
    }

    @Test
    void validatesJsonSchema() {
        validator.validateMatchingJsonSchema(new SchemaParser("schemas/user.json"), response(USER))
                .validateMatchingJsonSchema(new SchemaParser("schemas/users.json"), response(USERS));
        assertThatThrownBy(() -> validator.validateMatchingJsonSchema(new SchemaParser("schemas/user.json"), response(USERS)))
                .isInstanceOf(AssertionError.class).hasMessageContaining("does not match the schema");
        // A schema path with no file fails with NullPointerException rather than an assertion
        // error.
        assertThatThrownBy(() -> validator.validateMatchingJsonSchema(new SchemaParser("schemas/none.json"), response(USER)))
                .isInstanceOf(NullPointerException.class);
    }

    @Test
    void validatesBodyAttribute() {
        final Response response = response(USER);
        validator.validateResponseBodyAttribute("address.city", "Oslo", response)
                .validateResponseBodyAttribute("id", "7", response)
                .validateResponseBodyAttribute("tags", "a", response);
        assertThatThrownBy(() -> validator.validateResponseBodyAttribute("name", "Bob", response))
                .hasMessageContaining("Expected result: Bob").hasMessageContaining("Actual result: Zoe");
        // A missing key reports null as the actual value, yet the expected string null still fails
        // the check.
        assertThatThrownBy(() -> validator.validateResponseBodyAttribute("age", "null", response))
                .hasMessageContaining("Actual result: null");
    }
}
