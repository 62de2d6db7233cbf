/*
 * Stand-in for androidx.databinding.ObservableField of the data-binding runtime (not served): one
 * value that notifies its observers (property id 0) when set to a different object.
 */
package androidx.databinding;

import androidx.annotation.Nullable;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    @Nullable
    public T get() {
        return mValue;
    }

    /**
     * Stores value; observers hear of it only when it is not the object already held.
     */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
