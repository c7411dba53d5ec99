package com.talronix.Utility;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Turns the JSON object a bet screen builds into the text it sends in one form field.
 */
public class JsonDeserializer {

    public static String serializeJson(JsonObject jsonObject) {
        // The default Gson writes compact JSON, with no spaces or line breaks.
        return new Gson().toJson(jsonObject);
    }
}
