/*
 * Shows the stored user name on the home page. setViewModel keeps a UserPrefs and sets bit 0x1,
 * init sets 0x2, and executeBindings() reads the preference "name" whenever either bit is set and
 * writes it into nameText. UserPrefs is not registered for change notifications, so a changed
 * preference appears only after setViewModel is called again.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R.id;

import app.prefs.UserPrefs;

import com.pro.swasthik.R;

public class HomePageBinding extends AbstractHomePageBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 0 is the root and index 1 is nameText; neither has an id entry, and the
        // constructor clears both tags.
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.horizontalDivider, 3);
        sViewsWithIds.put(R.id.verticalDivider, 4);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public HomePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private HomePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        root.setTag(id.dataBinding, this);
        init();
    }

    @Override
    public void setViewModel(@Nullable UserPrefs viewModel) {
        // There is no updateRegistration call here, so the model is stored but its changes are not
        // observed.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserPrefs viewModel = this.viewModel;
        String viewModelName = null;
        // Mask 0x3 combines setViewModel's 0x1 and init's 0x2. For example, the first pass after
        // construction carries 0x2, so the name is read if a model is already set, and otherwise
        // null is written.
        long nameDirty = dirtyFlags & 0x3L;

        if (nameDirty != 0 && viewModel != null) {
                // read the stored user name
                viewModelName = viewModel.preferences.getString("name", "");
        }
        if (nameDirty != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            // 2 is the first-pass bit 0x2, and assigning it overwrites the initial -1.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0 and nothing is registered, so returning false here requests no
        // rebind.
        return false;
    }
}
