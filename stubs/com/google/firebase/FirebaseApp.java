/* Stand-in for Firebase, which is not served here: nothing is sent or fetched. */
package com.google.firebase;

import android.content.Context;

// the Firebase app
public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
