package in.telnodor.faculty_app;

/**
 * Common start of every presenter: the view it reports to and the activity it works in.
 */
public interface BaseFragmentPresenter<V> {
    void init(V view, BaseActivity baseActivity);
}
