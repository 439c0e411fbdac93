/*
 * Maps the three rows of the day-giveaway choice list to fixed pairs of days and amount and hands
 * them to the fragment's confirmation dialog; any other index is only logged.
 */
package th.lanvifen.unliminet.my;

import android.content.DialogInterface;

import app.promotion.PromoItem;

class DayGiveawayClickListener implements DialogInterface.OnClickListener {
    final ServiceFragment fragment;
    final PromoItem service;

    DayGiveawayClickListener(ServiceFragment fragment, PromoItem service) {
        this.fragment = fragment;
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The index is the row of the day_giveaway array passed to setItems, so these cases must
        // stay in that array's order. For example, row 1 gives days 6 and amount 90, and
        // confirmDayGiveaway then dials the service code followed by 90 and '#'.
        switch (which) {
            case 0:
                fragment.confirmDayGiveaway(service, 2, 30);
                break;
            case 1:
                fragment.confirmDayGiveaway(service, 6, 90);
                break;
            case 2:
                fragment.confirmDayGiveaway(service, 12, 180);
                break;
            default:
                fragment.logInfo("select " + which);
                break;
        }
    }
}
