// Stand-in for the androidx data binding runtime, which no registry here serves.
package androidx.databinding;

/**
 * The component handed to bindings; this app's bindings use none, so DataBindingUtil passes null.
 */
public interface DataBindingComponent {
}
