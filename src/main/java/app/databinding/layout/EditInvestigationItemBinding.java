/*
 * Binds one Investigation to a row of the investigations list: setItem stores it and flags a
 * rebind, and executeBindings writes its name and rate into the two text views. clickTarget is
 * only looked up and never bound, so the code that holds the binding attaches the removal click to
 * it.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R.id;

import app.remote.model.Investigation;

import com.pro.swasthik.R;

/**
 * One added test or package of item_edit_investigation: slot 1 shows its name, slot 2 its rate,
 * and clickTarget asks to remove it.
 */
public class EditInvestigationItemBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // clickTarget has no binding expression, so slot 3 is found through this id map rather
        // than through a tag.
        sViewsWithIds.put(R.id.clickTarget, 3);
    }

    @Nullable
    public Investigation item;
    @NonNull
    public final TextView itemText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final View clickTarget;

    /**
     * All bits are set at the start, so hasPendingBindings stays true until the first pass.
     */
    public long dirtyFlags = -1L;

    public EditInvestigationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots; the constructor reads indexes 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private EditInvestigationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemText = (TextView) bindings[1];
        this.rateText = (TextView) bindings[2];
        this.clickTarget = (View) bindings[3];
        // Clears the marker tags that mapBindings used to find these two views.
        this.itemText.setTag(null);
        this.rateText.setTag(null);
        // Lets a list adapter, or a test holding only the row view, fetch this binding from the
        // root's tag.
        root.setTag(id.dataBinding, this);
        requestRebind();
    }

    public void setItem(@Nullable Investigation item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        Investigation item = this.item;
        // A null item skips both writes and leaves the last texts visible.
        if (item != null) {
            TextViewBindingAdapter.setText(itemText, item.item);
            // The rate goes through String.valueOf with no two-decimal formatting, so a rate of
            // 950 shows as "950", unlike the screen total's "950.00".
            TextViewBindingAdapter.setText(rateText, String.valueOf(item.rate));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
