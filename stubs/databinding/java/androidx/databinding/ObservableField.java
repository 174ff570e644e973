// Stand-in for the androidx data binding runtime, which no registry here serves.
package androidx.databinding;

/**
 * A value that notifies its observers when set to a different object.
 */
public class ObservableField<T> extends BaseObservable {

    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
