/*
 * Base fragment whose onResume calls loadData after the framework's own resume, so a subclass that
 * overrides loadData runs it on every resume.
 */
package th.lanvifen.unliminet.my;

import androidx.fragment.app.Fragment;

public class BaseListFragment extends Fragment {
    private final String tag;

    public BaseListFragment() {
        tag = "BasedListFragment";
    }

    @Override
    public void onResume() {
        super.onResume();

        loadData();
    }

    public void loadData() {
        throw null;
    }
}
