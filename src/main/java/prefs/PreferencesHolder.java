package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in the "Config" file that every screen shares.
 */
public final class PreferencesHolder
{
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    /** The key that the stored swap size is encoded with. */
    public final String key;

    public PreferencesHolder(Context context)
    {
        this.preferences = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
        this.key = context.getPackageName();
    }

    /** Set only by a purchase that the store reports. */
    public boolean isPremium()
    {
        return preferences.getBoolean("Premium", false);
    }
}
