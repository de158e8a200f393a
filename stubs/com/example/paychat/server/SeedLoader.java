/* Stand-in for the app's REST server (not here): loads the fresh-start data (seed.json beside this class, from the classpath) into the store. */
package com.example.paychat.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class SeedLoader {
    private SeedLoader() {
    }

    static void load(PayChatStore store) {
        JsonObject seed;
        try (InputStream in = SeedLoader.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the classpath beside " + SeedLoader.class.getName());
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        seed = absolute(seed, store.base).getAsJsonObject();
        store.settings = seed.getAsJsonObject("settings");
        store.dictionaries = seed.getAsJsonObject("dictionaries");
        store.gifts = seed.getAsJsonArray("gifts");
        store.pricing = seed.getAsJsonObject("pricing");
        store.prices = seed.getAsJsonObject("prices");
        store.labels = seed.getAsJsonArray("evaluationLabels");
        store.adverts = seed.getAsJsonObject("adverts");
        store.version = seed.getAsJsonObject("version");
        Gson gson = new Gson();
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            PayChatStore.Customer c = gson.fromJson(e, PayChatStore.Customer.class);
            c.registerDate = c.updateTime = now - (store.customers.size() + 1) * day;
            c.lastLoginTime = c.online == 1 ? now : c.registerDate;
            c.freeChat = (int) store.setting("freeChatCount");
            c.usersign = store.randomHex(16);
            store.customers.put(c.id, c);
            store.nextCustomerId = Math.max(store.nextCustomerId, c.id + 1);
        }
    }

    /** Picture and download names in the seed ("img/...", "download/...") become URLs on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) copy.add(entry.getKey(), absolute(entry.getValue(), base));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) copy.add(absolute(item, base));
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("img/") || s.startsWith("download/")) return new JsonPrimitive(base + s);
        }
        return e;
    }
}
