// Stand-in for Firebase's FirebaseApp: initializeApp does nothing visible; it only keeps the
// application context, which the Remote Config stand-in reads its defaults resource with.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("FirebaseApp.initializeApp was not called");
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
