// Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime,
// not served here): a marker type for the component handed to bindings; the app defines no members on it.
package androidx.databinding;

public interface DataBindingComponent {
}
