// Stand-in for the androidx data binding runtime, which no registry here serves.
package androidx.databinding;

/**
 * Called when a two-way bound view's value changes, so the binding writes it back to the model.
 */
public interface InverseBindingListener {

    void onChange();
}
