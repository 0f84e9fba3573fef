/* Stand-in for Firebase, which is not served here: nothing is sent or fetched. */
package c.f.d;

import android.content.Context;

// the Firebase app
public class g_2 {
    private static g_2 instance;

    public static synchronized g_2 e(Context context) {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }
}
