/*
 * Receives the favorite-changed local broadcast that DayFragment registers it for. After checking
 * that both arguments are non-null, it passes a description of the intent to the fragment's log
 * method.
 */
package th.lanvifen.unliminet.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteReceiver extends BroadcastReceiver {
    final DayFragment fragment;

    FavoriteReceiver(final DayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        this.fragment.log("favoriteChangedReceiver " + intent);
    }
}
