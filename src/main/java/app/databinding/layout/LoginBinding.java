/*
 * Concrete binding for the login layout: the public constructor collects six views at indexes 0 to
 * 5 with mapBindings. The private one passes five of them to the parent in its parameter order and
 * keeps the root RelativeLayout as rootLayout. There are no variables or expressions, so
 * executeBindings() has no views to update.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R.id;

import com.pro.swasthik.R;

/**
 * Binding with no variables. init sets bit 1, executeBindings() clears it, and nothing else marks
 * the binding dirty.
 */
public class LoginBinding extends AbstractLoginBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 0, the root, has no entry; every other id maps to the index the private
        // constructor casts.
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.password, 3);
        sViewsWithIds.put(R.id.login, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of indexes, 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not index order; for example, the login
        // button is index 4 but is passed first.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (EditText) bindings[3]
            , (ProgressBar) bindings[5]
            , (EditText) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores the binding on its root under id.dataBinding so it can be found from that view.
        root.setTag(id.dataBinding, this);
        // Called last because it requests a rebind.
        init();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets and Invalidates dirty flags.
     */
    public void init() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, @Nullable Object variable, int fieldId) {
        // No field is registered, so this never reports a change and never triggers a rebind.
        return false;
    }
}
