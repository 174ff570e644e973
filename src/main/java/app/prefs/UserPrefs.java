/*
 * Reads the stored user id from the private user_file preferences, returning an empty string when
 * none has been saved.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public UserPrefs(Context context) {
        this.preferences = context.getSharedPreferences("user_file", Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return preferences.getString("id", "");
    }
}
