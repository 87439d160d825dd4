/*
 * Wraps the private SharedPreferences file named PrefName as string key/value storage.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;
    public PrefsHelper(Context pContext) {
        context = pContext;
        preferences = context.getSharedPreferences("PrefName",Context.MODE_PRIVATE);
    }
    /**
     * Returns inDef when the key has never been saved.
     */
    public String load(String inKey,String inDef) { return preferences.getString(inKey, inDef); }
    public void save(String inKey, String inValue) {
        editor = preferences.edit();
        editor.putString(inKey, inValue);
        // apply writes to disk in the background, but a following load already sees the new value.
        editor.apply();
    }
}
