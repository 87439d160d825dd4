package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one private shared preferences file.
 */
public class PrefsHelper {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context context;
    public PrefsHelper(Context pContext) {
        context = pContext;
        prefs = context.getSharedPreferences("PrefName",Context.MODE_PRIVATE);
    }
    public String getString(String inKey,String inDef) { return prefs.getString(inKey, inDef); }
    public void putString2(String inKey, String inValue) {
        editor = prefs.edit();
        editor.putString(inKey, inValue);
        // apply writes in the background, so a read right after sees the new value in memory but
        // the disk write may not be done.
        editor.apply();
    }
}
