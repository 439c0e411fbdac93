/*
 * Stores the chosen UI language in the default shared preferences and applies it by replacing the
 * default Locale and the app resources' configuration. useSavedLanguage reapplies the stored
 * choice, falling back to the current default language when nothing is stored. useDefaultLanguage
 * switches between Thai and English.
 */
package app.promotion;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

import d.g.StringsKt;

public final class LanguageSettings {
   private final Context context;
   private final String languageKey;
   private final SharedPreferences preferences;

   public LanguageSettings(Context context) {
      this.context = context;
      this.languageKey = "language";
      SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      // Fails fast with a NullPointerException when no preferences object is returned.
      if (defaultPreferences == null) {
         throw new NullPointerException();
      }

      this.preferences = defaultPreferences;
   }

   private final void applyLanguage(String language) {
      // The code is saved before the locale changes, so a later loadLanguage returns it. The fresh
      // Configuration carries only the new locale.
      this.preferences.edit().putString(this.languageKey, language).apply();
      Locale myLocale = new Locale(language);
      Locale.setDefault(myLocale);
      Configuration config = new Configuration();
      config.locale = myLocale;
      this.context.getResources().updateConfiguration(config, this.context.getResources().getDisplayMetrics());
   }

   private final String loadLanguage() {
      return this.preferences.getString(this.languageKey, Locale.getDefault().getLanguage());
   }

   public final String useSavedLanguage() {
      String lang = this.loadLanguage();
      this.applyLanguage(lang);
      return lang;
   }

   /** Switches to English if the default language is Thai, otherwise to Thai. */
   public final String useDefaultLanguage() {
      // This is read before applyLanguage replaces the default Locale, so repeated calls
      // alternate: a default of th gives en, and the next call, now seeing en, gives th.
      String defaultLanguage = Locale.getDefault().getLanguage();
      String lang = "th";
      if (StringsKt.startsWith(defaultLanguage, "th", false, 2, null)) {
         lang = "en";
      }

      this.applyLanguage(lang);
      return lang;
   }

   /**
    * Returns the stored language, or the current default language when none is stored; nothing is
    * applied.
    */
   public String toString() {
      return this.loadLanguage();
   }
}
