package th.lanvifen.unliminet.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the favorite-change broadcasts that DayFragment registers for, and only passes each
 * intent to log.
 */
public final class FavoriteReceiver extends BroadcastReceiver {
    final DayFragment fragment;

    FavoriteReceiver(final DayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        d.c.b.d_2.b(context, "context");
        d.c.b.d_2.b(intent, "intent");
        this.fragment.log("favoriteChangedReceiver " + intent);
    }
}
