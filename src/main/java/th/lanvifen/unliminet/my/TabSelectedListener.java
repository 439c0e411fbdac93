package th.lanvifen.unliminet.my;

import com.google.android.gms.analytics.HitBuilders;

class TabSelectedListener implements TabPagerManager.TabSelectionListener {
    final MainActivity activity;

    TabSelectedListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(final int position) {
        // With no tracker yet, the tab selection is not recorded.
        if (activity.tracker == null) {
            return;
        }

        String page;
        // Position 3, the last tab, is the service tab; every other position is a package screen.
        if (position == 3) {
            page = "Service Screen";
        } else {
            page = "Package Screen";
        }
        activity.tracker.setScreenName(page);
        activity.tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
