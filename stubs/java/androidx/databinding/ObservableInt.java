// Stand-in for androidx.databinding's runtime (not served by any registry), written for this project's callers.
package androidx.databinding;

/** A int holder that notifies its callbacks when its value changes. */
public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
