/*
 * Runs the app's start-up end to end under Robolectric, with native graphics on a 360x640 dp xhdpi
 * screen. It starts the app-info server and builds the splash activity. Then it waits for the
 * splash's background tasks and pending main-looper work, stops the server and prints the version
 * the splash stored. Next it builds MainActivity from the intent the splash started and prints
 * each tab label, with a star on the current tab, plus the texts of each row in the internet list.
 * Finally it saves a drawing of the whole window as a PNG.
 */
package th.lanvifen.unliminet.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import example.appinfo.AppInfoServer;

/**
 * Starts the app as the phone does: the splash (its version check asks the app-info stand-in, and the
 * version it stored is printed), its hand-off, then the main screen, whose texts it prints and whose
 * picture it writes to target/main-screen.png. Surefire's default run skips it:
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppInfoServer appInfo = AppInfoServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's background tasks run in order on AsyncTask's serial executor: wait for them.
        FutureTask<Void> tasksDone = new FutureTask<>(() -> null);
        // A no-op task queued behind them can finish only after every earlier task on that
        // executor has run. Its get therefore returns once they are done, or throws after 30
        // seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(tasksDone);
        tasksDone.get(30, TimeUnit.SECONDS);
        // Advancing the main looper by 1.2 s runs the results and delayed messages posted within
        // that span before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        appInfo.stop();
        System.out.println("[version check] stored: " + splash.getSharedPreferences(splash.getPackageName(),
                Context.MODE_PRIVATE).getString("SP_VERSION_NAME", null));
        // The host's part: launch the activity that the splash started.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Drains the work MainActivity posted during setup, so the tabs and list rows are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("=== " + main.getTitle());
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        for (String tag : new String[] {"tab1", "tab2", "tab3", "tab4"}) {
            TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(tag);
            System.out.println("[tab] " + shadowOf(spec).getIndicatorLabel()
                    + (tag.equals(tabHost.getCurrentTabTag()) ? " *" : ""));
        }
        View page = main.findViewById(ViewIds.listInternet);
        ListView list = (ListView) page;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, then flattened into
            // one line of text.
            dump(list.getAdapter().getView(i, null, list));
        }

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which comes from setup under the
        // configured screen qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/main-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View row) {
        StringBuilder text = new StringBuilder("  ");
        collect(row, text);
        System.out.println(text);
    }

    /**
     * A depth-first walk: a view's own text is added before its children's, so texts print in
     * layout order.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append("  ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
