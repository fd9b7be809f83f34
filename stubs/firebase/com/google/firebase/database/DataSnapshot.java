// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one node's JSON value.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value == null ? JsonNull.INSTANCE : value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value.isJsonObject() ? value.getAsJsonObject().get(name) : null);
    }

    public <T> T getValue(Class<T> type) {
        return value.isJsonNull() ? null : new Gson().fromJson(value, type);
    }
}
