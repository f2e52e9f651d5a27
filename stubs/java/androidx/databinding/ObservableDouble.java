// Stand-in for androidx.databinding's runtime (not served by any registry), written for this project's callers.
package androidx.databinding;

/** A double holder that notifies its callbacks when its value changes. */
public class ObservableDouble extends BaseObservable {

    private double mValue;

    public ObservableDouble() {
    }

    public ObservableDouble(double value) {
        mValue = value;
    }

    public double get() {
        return mValue;
    }

    public void set(double value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
