package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public UserPrefs(Context context) {
        this.prefs = context.getSharedPreferences("user_file", Context.MODE_PRIVATE);
    }

    public String getUserId() {
        // Falls back to an empty string, never null, when no id has been stored.
        return prefs.getString("id", "");
    }
}
