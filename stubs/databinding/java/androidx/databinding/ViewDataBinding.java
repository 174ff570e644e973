// Stand-in for the androidx data binding runtime, which no registry here serves.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated-style bindings: finds the bound views of a layout, watches the observables
 * registered by the binding and runs executeBindings on the main thread when something is dirty.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private final View root;
    private final Observable[] observed;
    private final Observable.OnPropertyChangedCallback[] observers;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;
    private boolean executing;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observed = new Observable[localFieldCount];
        this.observers = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    /**
     * Slot 0 is the root, slot N the view tagged "binding_N", and viewsWithIds gives the slot of
     * each other view that the binding keeps, by id.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot && text.startsWith("layout/")) {
            index = 0;
        } else if (text.startsWith("binding_")) {
            index = Integer.parseInt(text.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    public View getRoot() {
        return root;
    }

    /** Runs the pending bindings on the main thread's next turn. */
    protected void requestRebind() {
        if (pendingRebind) {
            return;
        }
        pendingRebind = true;
        handler.post(() -> {
            pendingRebind = false;
            executePendingBindings();
        });
    }

    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Marks what depends on the changed property dirty; true when a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Watches the observable as local field localFieldId in place of what was there; true when it
     * changed.
     */
    protected boolean updateRegistration(final int localFieldId, Observable observable) {
        if (observed[localFieldId] == observable) {
            return false;
        }
        if (observed[localFieldId] != null) {
            observed[localFieldId].removeOnPropertyChangedCallback(observers[localFieldId]);
        }
        observed[localFieldId] = observable;
        observers[localFieldId] = null;
        if (observable != null) {
            observers[localFieldId] = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int fieldId) {
                    if (onFieldChange(localFieldId, sender, fieldId)) {
                        requestRebind();
                    }
                }
            };
            observable.addOnPropertyChangedCallback(observers[localFieldId]);
        }
        return true;
    }
}
