package th.lanvifen.unliminet.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is a helper class that connects a ViewPager with an associated TabHost.
 * Each tab gets an empty view as its content while the pages come from the
 * ViewPager. It listens to changes in tabs and switches to the matching page
 * in the ViewPager whenever the selected tab changes, and the other way round.
 */
public class TabPagerManager implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Stored per tab tag; holds the fragment class and its arguments.
     */
    final static class TabInfo {
        private final String tag;
        private final Class<?> tabClass;
        private final Bundle args;

        TabInfo(String tag, Class<?> cls, Bundle args) {
            this.tag = tag;
            this.tabClass = cls;
            this.args = args;
        }
    }

    static class EmptyTabContentFactory implements TabHost.TabContentFactory {
        private final Context context;

        public EmptyTabContentFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(this.context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<Fragment>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // page count
        @Override
        public int getCount() {
            // Fixed at four no matter how many fragments were added. addTab must run four times
            // before the pager asks for any page, or getItem goes past the list.
            return 4;
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        // fragment for the given page
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    interface TabSelectionListener {
        void onTabSelected(int id); // index of selected tab
    }

    private final FragmentActivity activity;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    private final TabPagerAdapter adapter;
    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private TabSelectionListener tabSelectionListener;

    public TabPagerManager(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
        this.activity = activity;
        this.tabHost = tabHost;
        this.adapter = new TabPagerAdapter(activity.getSupportFragmentManager());
        this.viewPager = pager;

        pager.setOnPageChangeListener(this);
        pager.setAdapter(adapter);
        tabHost.setOnTabChangedListener(this);
    }

    public int getCurrentTab() {
        return tabHost.getCurrentTab();
    }

    /** Selects the tab at this index; onTabChanged then moves the pager to the same page. */
    public void selectTab(int index) {
        tabHost.setCurrentTab(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> cls, Bundle args) {

        // The fragment is created and queued in the same call that adds the tab, so tab index N
        // and page N stay the same screen.
        tabSpec.setContent(new EmptyTabContentFactory(this.activity));
        TabInfo info = new TabInfo(tabSpec.getTag(), cls, args);
        Fragment fragment = Fragment.instantiate(this.activity, info.tabClass.getName(), info.args);
        this.adapter.addFragment(fragment);
        tabs.put(info.tag, info);

        tabHost.addTab(tabSpec);
    }

    public void setTabSelectionListener(TabSelectionListener listener) {
        this.tabSelectionListener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // a page was selected: select the matching tab
    @Override
    public void onPageSelected(int position) {
        // Page and tab indexes are used interchangeably, which relies on the matching order kept
        // by addTab.
        tabHost.setCurrentTab(position);
    }

    @Override
    public void onTabChanged(String tabId) {
        int selectedPage = tabHost.getCurrentTab();
        viewPager.setCurrentItem(selectedPage);
        // The listener is optional; with none set, only the pager is moved.
        if (tabSelectionListener != null)
            tabSelectionListener.onTabSelected(selectedPage); // call onTabSelected event handler
    }

}
