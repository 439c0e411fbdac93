/*
 * Refreshes every widget of this provider by passing the full id list to UpdateWidgetService
 * whenever the system requests an update.
 */
package th.lanvifen.unliminet.my.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WidgetProvider extends AppWidgetProvider {

    /**
     * Intentionally empty.
     */
    private void log(String message) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager widgetManager, int[] allWidgetIds) {
        super.onUpdate(context, widgetManager, allWidgetIds);
        log("onUpdate: " + allWidgetIds.length);

        ComponentName watchWidget = new ComponentName(context, WidgetProvider.class);
        // Replaces the ids passed in with every id bound to this provider, so all placed widgets
        // are refreshed, not just the ones named in this update.
        allWidgetIds = widgetManager.getAppWidgetIds(watchWidget);
        Intent intent = new Intent(context.getApplicationContext(), UpdateWidgetService.class);
        // Update the widgets via the service
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
        context.startService(intent);
    }

}
