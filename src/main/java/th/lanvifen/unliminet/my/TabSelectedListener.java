package th.lanvifen.unliminet.my;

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

        final c.a.a.a.b.h tracker;
        String page;
        // Position 4 is the service tab, and every other position counts as a package screen.
        if (position == 4) {
            tracker = activity.tracker;
            page = "Service Screen";
        } else {
            tracker = activity.tracker;
            page = "Package Screen";
        }
        tracker.f(page);
        activity.tracker.a(new c.a.a.a.b.f().a());
    }

}
