/*
 * The stand-in server's store: every top-level key of the seed files under stubs/server/seed,
 * each a list of records (JSON objects) or one object, changed in place by the routes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Store {

    public final JsonObject data = new JsonObject();

    static Store load(File dir) throws IOException {
        Store s = new Store();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) s.data.add(e.getKey(), e.getValue());
        }
        return s;
    }

    /** The list under key (made empty if the seed has none). */
    public synchronized JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The object under key (made empty if the seed has none). */
    public synchronized JsonObject object(String key) {
        if (!data.has(key)) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }

    /** The first record of list key whose field equals value, or null. */
    public synchronized JsonObject find(String key, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** Every record of list key whose field equals value (all of them when value is null). */
    public synchronized List<JsonObject> where(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString()))) out.add(o);
        }
        return out;
    }

    public synchronized void add(String key, JsonObject record) {
        list(key).add(record);
    }

    /** Removes the records of list key whose field equals value; answers how many. */
    public synchronized int remove(String key, String field, String value) {
        int n = 0;
        for (Iterator<JsonElement> it = list(key).iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (value != null && o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                it.remove();
                n++;
            }
        }
        return n;
    }
}
