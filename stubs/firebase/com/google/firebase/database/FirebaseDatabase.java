// Stand-in for the Firebase Realtime Database client, which no registry here serves: only the members the app calls.
// The database is read over HTTP as its REST interface serves it (GET <db>/<path>.json), <db> being the one setting
// that points at this machine: the system property "firebase.database.url".
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase(System.getProperty("firebase.database.url"));
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url, path);
    }
}
