/*
 * Only finds the web view and the progress bar and stores itself on the root. executeBindings does
 * nothing and hasPendingBindings is always false, so any content or progress change is made by
 * whoever holds these fields.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R.id;

import com.pro.swasthik.R;

/**
 * Binding with no variables for activity_view_report: the web view and its progress bar.
 */
public class ViewReportBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both views are found through this id map, so they fill slots 1 and 2 of the three-slot
        // array.
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;

    public ViewReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }

    private ViewReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.webView = (WebView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        // No requestRebind follows, unlike in the bound layouts, because there is nothing to bind.
        root.setTag(id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a runtime flush of pending bindings finds nothing to do here.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
