// Stand-in for androidx.databinding's runtime (not served by any registry), written for this project's callers.
package androidx.databinding;

/** Supplies instance binding adapters; this project's layouts use static adapters only, so it declares none. */
public interface DataBindingComponent {
}
