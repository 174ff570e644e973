// Stand-in for the androidx data binding runtime, which no registry here serves.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and hands back its binding, found by the app's DataBinderMapperImpl.
 */
public class DataBindingUtil {

    private static final DataBinderMapper mapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) mapper.getDataBinder(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) mapper.getDataBinder(null, root, layoutId);
    }
}
