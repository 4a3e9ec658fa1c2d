/*
 * Holds fluent test assertions for REST Assured responses. Each public check fails through AssertJ
 * on a mismatch and returns this, so checks can be chained. Status codes are compared as numbers,
 * error messages against the full status line, and attributes through JsonPath. Bodies are
 * validated against a JSON schema loaded from the classpath path that SchemaParser supplies.
 */
package io.github.zendevex.validations;

import com.microsoft.azure.functions.HttpStatus;

import io.github.zendevex.utils.SchemaParser;
import io.restassured.response.Response;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import org.apache.commons.io.IOUtils;
import org.assertj.core.api.Assertions;
import org.everit.json.schema.Schema;
import org.everit.json.schema.ValidationException;
import org.everit.json.schema.loader.SchemaLoader;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BaseValidator {
    public BaseValidator validateStatusCode(HttpStatus status, Response response) {
        Assertions.assertThat(status.value())
                .as("Status Code")
                .withFailMessage("%nExpected result: %d%nActual result: %d", status.value(), response.getStatusCode())
                .isEqualTo(response.getStatusCode());
        return this;
    }

    /**
     * The expected text must equal the whole status line, for example "HTTP/1.1 404 Not Found",
     * not just the reason phrase.
     */
    public BaseValidator validateErrorMessage(String errorMessage, Response response) {
        Assertions.assertThat(errorMessage)
                .as("Error message")
                .withFailMessage("%nExpected result: %s%nActual result: %s", errorMessage, response.getStatusLine())
                .isEqualTo(response.getStatusLine());
        return this;
    }

    public BaseValidator validateMatchingJsonSchema(SchemaParser schemaPath, Response response) {
        // The body may be a JSON object or array; an empty body throws JSONException here.
        final Object jsonObj = new JSONTokener(response.getBody().asString()).nextValue();
        readSchema(schemaPath, jsonObj);

        return this;
    }

    private void readSchema(SchemaParser schemaPath, Object jsonObj) {
        // If the schema resource is missing, requireNonNull throws a NullPointerException instead
        // of failing an assertion.
        final InputStream inputStream = getClass().getClassLoader().getResourceAsStream(schemaPath.getPath());
        final JSONObject jsonSchema = new JSONObject(new JSONTokener(Objects.requireNonNull(inputStream)));
        // The schema is fully parsed by this point, so the stream can be closed before validation.
        IOUtils.closeQuietly(inputStream);
        final Schema schema = SchemaLoader.load(jsonSchema);
        try {
            // The parsed schema checks the whole body value from the first step, whether it is an
            // object or an array.
            schema.validate(jsonObj);
        } catch (ValidationException e) {
            // fails the test, reporting the body and the schema it did not match
            Assertions.assertThat(e)
                    .as("Validation Exception")
                    .withFailMessage("Response body: %s%ndoes not match the schema: %s%n", jsonObj, jsonSchema)
                    .doesNotThrowAnyException();
        }
    }

    public BaseValidator validateResponseBodyAttribute(String attribute, String value, Response response) {
        Object responseValue;
        // When the path yields a list, only its first element is compared, and an empty list
        // compares as null.
        if (response.getBody().jsonPath().get(attribute) instanceof ArrayList) {
            responseValue = ((ArrayList<?>) response.getBody().jsonPath().get(attribute)).stream().findFirst().orElse(null);
        } else {
            responseValue = response.getBody().jsonPath().get(attribute);
        }
        // The body's value is compared in its string form, so numbers and booleans match too.
        Assertions.assertThat(value)
                .as("Attribute value")
                .withFailMessage("%nExpected result: %s%nActual result: %s", value, responseValue)
                .isEqualTo(Objects.toString(responseValue, null));
        return this;
    }
}
