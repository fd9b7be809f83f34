// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a node read once over HTTP.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {

    private final String database;
    private final String path;

    DatabaseReference(String database, String path) {
        this.database = database;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (database == null) throw new IllegalStateException("firebase.database.url is not set");
                HttpURLConnection connection = (HttpURLConnection) new URL(database + "/" + path + ".json").openConnection();
                if (connection.getResponseCode() != 200) {
                    throw new IllegalStateException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    DataSnapshot snapshot = new DataSnapshot(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
                    main.post(() -> listener.onDataChange(snapshot));
                }
            } catch (Exception e) {
                // Any failure here, including a network or parse error, reaches onCancelled at
                // once. The real client instead waits for a connection and cancels only on errors
                // such as denied permission.
                DatabaseError error = new DatabaseError(e.toString());
                main.post(() -> listener.onCancelled(error));
            }
        }).start();
    }
}
