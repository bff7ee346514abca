/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which no reachable registry
 * serves. The generated component of the real plug-in holds instance binding adapters; this app has only
 * static ones, so the component carries nothing.
 */
package android.databinding;

public interface DataBindingComponent {
}
