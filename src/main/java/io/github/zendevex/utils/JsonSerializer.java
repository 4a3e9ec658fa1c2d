/*
 * Turns objects into JSON text with Gson and back again. Serializing writes the text to
 * target/saved-bodies/<name>.json, while deserializing reads <name>.json from request.bodies on
 * the classpath, so the two directions use different files. Input and output errors are printed
 * and swallowed, not thrown.
 */
package io.github.zendevex.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

public class JsonSerializer {
    public String serializeModelIntoJson(Object model, String jsonFileName) {
        final String jsonBody = new Gson().toJson(model);
        saveJsonToFile(jsonBody, jsonFileName);
        return jsonBody;
    }

    /**
     * Only the model's runtime class is used; its field values are ignored, and a new instance of
     * that class is returned.
     */
    public Object deserializeJsonIntoModel(Object model, String jsonFileName) {
        final String result = readJsonFromFile(jsonFileName);
        return new Gson().fromJson(result, model.getClass());
    }

    public void saveJsonToFile(String jsonBody, String jsonFileName) {
        // The directory is created first so the writer can open a file inside it.
        final File file = new File("target/saved-bodies");
        file.mkdirs();
        // The append flag is false, so an existing file with the same name is overwritten.
        try (FileWriter fileWriter =
                     new FileWriter(String.format("target/saved-bodies/%s.json", jsonFileName), false)) {
            fileWriter.write(jsonBody);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readJsonFromFile(String jsonFileName) {
        final InputStream in = JsonSerializer.class
                .getClassLoader()
                .getResourceAsStream(String.format("request.bodies/%s.json", jsonFileName));
        // This stays null if reading fails, and that null is what the caller gets back.
        String result = null;
        try {
            assert in != null;
            result = IOUtils.toString(in, StandardCharsets.UTF_8);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
