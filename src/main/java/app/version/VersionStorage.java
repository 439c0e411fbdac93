/*
 * Keeps the app version, its state code and the time of the last update check in the app's private
 * preferences. The constructor trims the given version to its first space-separated word and uses
 * it as the current version. saveVersion compares an incoming dotted version with the stored one
 * and with the current one. It stores the version when it is newer, and otherwise refreshes only
 * the timestamp. shouldCheckForUpdate uses that timestamp to decide whether enough hours have
 * passed.
 */
package app.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import d.g.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * VersionStorage
 * 
 * Store application version to Shared preference
 * <p>
 * And check for new version if interval passed
 *
 */
public final class VersionStorage
{

    private String currentVersion;
    private final SharedPreferences prefs;
    private static String TAG = "VersionStorage";

    private static String KEY_STATE = "SP_VERSION_STATE";
    private static String KEY_NAME = "SP_VERSION_NAME";
    private static String KEY_LAST_UPDATE = "SP_LAST_UPDATE";

    private static int stateCode = 1;
    private static final int stateFlag = 2;

    public VersionStorage(Context context, String version)
    {
        // The preferences file is named after the app's package.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // keep only the part before the first space
        if (StringsKt.contains(version, ' ', false, 2, null))
        {
            currentVersion = StringsKt.split(version, new char[]{' '}, false, 0, 6, null).get(0);
        }
        else
        {
            currentVersion = version;
        }

    }

    // 1.1.11 vs 1.1.1 = -1
    // 1.1.11 vs 1.1.12 = 1
    private int compareVersions(List<Integer> v1Ary, List<Integer> v2Ary)
    {
        // The loop runs over v1 only, and it returns 0 once v2 runs out, so 1.2.3 against 1.2
        // counts as equal.
        for (int i = 0; i < v1Ary.size(); i++)
        {
            int v1 = v1Ary.get(i);

            if (i >= v2Ary.size())
                return 0;

            int v2 = v2Ary.get(i);

            if (v2 > v1)
                return 1;
            if (v2 < v1)
                return -1;

        }

        return 0;
    }

    private void saveLastUpdate()
    {
        long time = System.currentTimeMillis();
        prefs.edit().putLong(KEY_LAST_UPDATE, time).apply();

        logMessage("saveLastUpdate " + time);
    }

    /**
     * determine if version is newer than the current app version
     * 
     * @param newVersion version in question
     * @return whether version in question is newer than current
     */
    private boolean isNewer(String newVersion)
    {

        List<Integer> myAry = parseVersion(currentVersion);
        List<Integer> newAry = parseVersion(newVersion);

        int cmp;

        // For example, current 1.2 against new 1.2.1 compares equal over two parts, so cmp is 0
        // and the new version counts as newer.
        if (myAry.size() < newAry.size())
        {
            // a longer version with equal leading parts counts as newer
            cmp = compareVersions(myAry, newAry);
            logMessage("cmpNewerArray " + cmp);
            if (cmp >= 0)
                return true;
        }
        else
        {
            // When the new version has the same length or fewer parts, only a strictly greater
            // part makes it newer.
            cmp = compareVersions(myAry, newAry);
            logMessage("cmpNewerArray: " + cmp);
            if (cmp > 0)
                return true;
        }

        return false;
    }

    /**
     * Logs specific messages to logcat
     * 
     * @param message  the details of the log statement
     */
    private void logMessage(String message)
    {
        Log.i(TAG, message);
    }

    private List<Integer> parseVersion(String version)
    {
        List<Integer> list = new ArrayList<Integer>();
        if (version == null)
        {
            // A null version gives an empty list; with an empty current list, any non-empty new
            // version is treated as newer.
            return CollectionsKt.toList(list);
        }

        for (String s : StringsKt.split(version, new String[]{"."}, false, 0, 6, null))
        {
            // A non-numeric part such as "3b" makes parseInt throw NumberFormatException, which is
            // not caught here.
            int i = Integer.parseInt(s);
            list.add(i);
        }

        return CollectionsKt.toList(list);
    }

    /**
     * save app version to shared preference & update timestamp
     * <p>
     * 
     * @param version version to save
     */
    public void saveVersion(String version)
    {
        if (version == null)
        {
            logMessage("No version");
            return;
        }
        // If no name is stored yet, the current version is used for the comparison; equal strings
        // only refresh the timestamp.
        if (Intrinsics.areEqual(version, prefs.getString(KEY_NAME, currentVersion)))
        {
            logMessage("Same version: " + version.length());
            saveLastUpdate();
        }
        else if (isNewer(version))
        {
            // Stores the name, state code 1 and timestamp in one edit; isNewer compares against
            // the current version, not the stored one.
            SharedPreferences.Editor editor = prefs.edit()
                    .putString(KEY_NAME, version).putInt(KEY_STATE, stateCode)
                    .putLong(KEY_LAST_UPDATE, System.currentTimeMillis());

            editor.apply();

            logMessage("saved " + version + ": " + version.length());
        }
        else
        {
            logMessage(version + " is not new");
            saveLastUpdate();
        }

    }

    public boolean shouldCheckForUpdate(int delayHours)
    {
        // When no timestamp exists, it defaults to 0, so the elapsed hours are huge and a check is
        // due.
        long lastTime = prefs.getLong(KEY_LAST_UPDATE, 0);

        Date now = new Date();

        // Integer division rounds down to whole hours: 90 minutes gives 1, so a delay of 2 is not
        // yet reached.
        long diffInHour = (now.getTime() - lastTime) / (1000 * 60 * 60);

        logMessage("shouldLookingForNewVersion " + diffInHour + " / " + delayHours);
        return diffInHour >= delayHours;
    }

    public static final Companion COMPANION = new Companion(null);

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
