/*
 * Robolectric tests for LanguageSettings. Each test checks that the chosen language ends up in
 * three places: the "language" default preference, the default Locale and the locale of the
 * resources configuration. setUp saves the default Locale and restoreLocale puts it back after
 * each test, so one test's locale change cannot leak into the next.
 */
package app.promotion;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest {

    private Locale saved;
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /**
     * The three checks compare only the language code, so a country part on a locale would not
     * make them fail.
     */
    private void assertApplied(String language) {
        assertEquals(language, prefs.getString("language", null));
        assertEquals(language, Locale.getDefault().getLanguage());
        assertEquals(language, context.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void savedLanguageFallsBackToDefaultLocaleAndIsSaved() {
        // Nothing is saved yet, so the language comes from the default Locale, "fr", and is then
        // stored.
        Locale.setDefault(Locale.FRENCH);
        assertEquals("fr", new LanguageSettings(context).useSavedLanguage());
        assertApplied("fr");
    }

    @Test
    public void savedLanguageIsApplied() {
        // The saved "th" must win over the English default Locale.
        prefs.edit().putString("language", "th").commit();
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("th", new LanguageSettings(context).useSavedLanguage());
        assertApplied("th");
    }

    @Test
    public void defaultLanguageSwitchesThaiToEnglishAndOthersToThai() {
        // Thai switches to English. The second call starts from German and must give Thai, showing
        // that any non-Thai language goes to Thai.
        Locale.setDefault(new Locale("th"));
        assertEquals("en", new LanguageSettings(context).useDefaultLanguage());
        assertApplied("en");
        Locale.setDefault(Locale.GERMAN);
        assertEquals("th", new LanguageSettings(context).useDefaultLanguage());
        assertApplied("th");
    }
}
