/*
 * Wraps a JSONObject and fills it from key-value pairs, choosing how to store each value by its
 * runtime type. Booleans, numbers, strings, nested builders, arrays and JSON values are stored;
 * any other type goes through the null branch. A nested builder contributes its inner JSONObject.
 * toString returns the compact JSON text.
 */
package com.zenvolin.xnxbrowser.extractor.model;

import androidx.annotation.Keep;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public final class JBuilder {
    private JSONObject json;

    public JBuilder() {
        super();
        this.json = new JSONObject();
    }

    public JBuilder(Pair... pairs) throws JSONException {
        this();
        this.add(pairs);
    }

    public final void add(Pair... pairs) throws JSONException {
        Pair[] array = pairs;
        int length = array.length;
        int index;
        for(index = 0; index < length; ++index) {
            Pair pair = array[index];
            // Each pair's first element must be a String, or this cast throws ClassCastException.
            // A later pair with the same key replaces the earlier value.
            String key = (String)pair.getFirst();
            Object value = pair.getSecond();
            if((value instanceof Boolean)) {
                this.json.put(key, ((boolean)(((Boolean)value))));
            }
            else if((value instanceof Number)) {
                this.add(key, ((Number)value));
            }
            else if((value instanceof String)) {
                this.json.put(key, value);
            }
            else if((value instanceof JBuilder)) {
                this.json.put(key, ((JBuilder)value).json);
            }
            else if((value instanceof Object[])) {
                this.add(key, ((Object[])value));
            }
            else if((value instanceof JSONObject)) {
                this.json.put(key, value);
            }
            else if((value instanceof JSONArray)) {
                this.json.put(key, value);
            }
            else {
                // JSONObject.put with a null value removes the key, so an unsupported type such as
                // Character leaves no entry at all rather than a JSON null.
                this.json.put(key, null);
            }
        }
    }

    /**
     * Only Integer, Long, Float and Double are stored. Other Number types, such as Short or
     * BigDecimal, are silently ignored. The builder is returned for chaining.
     */
    public final JBuilder add(String key, Number value) throws JSONException {
        if((value instanceof Integer)) {
            this.json.put(key, value.intValue());
        }
        else if((value instanceof Long)) {
            this.json.put(key, value.longValue());
        }
        else if((value instanceof Float)) {
            this.json.put(key, value);
        }
        else if((value instanceof Double)) {
            this.json.put(key, value.doubleValue());
        }

        return this;
    }

    /**
     * Builds a fresh JSONArray and stores it under the key, replacing any earlier value. For
     * example, an array of "a", 1 and a JBuilder becomes ["a",1,{...}].
     */
    public final <T> JBuilder add(String key, T[] item) throws JSONException {
        JSONArray array = new JSONArray();
        Object[] values = ((Object[])item);
        int length = values.length;
        int index;
        for(index = 0; index < length; ++index) {
            Object element = values[index];
            if((element instanceof String)) {
                array.put(element);
            }
            else if((element instanceof Long)) {
                array.put(element);
            }
            else if((element instanceof Integer)) {
                array.put(element);
            }
            else if((element instanceof Boolean)) {
                array.put(element);
            }
            else if((element instanceof JBuilder)) {
                array.put(((JBuilder)element).json);
            }
            else {
                try {
                    array.put(element);
                }
                catch(Exception ignored) {
                    // Elements that cannot be stored are skipped.
                }
            }
        }

        this.json.put(key, array);
        return this;
    }

    @Override
    public String toString() {
        String text = this.json.toString();
        return text;
    }
}
