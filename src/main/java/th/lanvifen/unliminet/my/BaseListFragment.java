package th.lanvifen.unliminet.my;

public class BaseListFragment extends b.f.a.h {
    private final String tag;

    public BaseListFragment() {
        tag = "BasedListFragment";
    }

    @Override
    public void L() {
        super.L();

        loadData();
    }

    /**
     * Subclasses must override this, because the base version throws a NullPointerException.
     */
    public void loadData() {
        throw null;
    }
}
