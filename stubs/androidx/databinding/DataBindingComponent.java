// Stand-in for androidx.databinding (databinding-runtime, not served): the component handed to
// bindings. The app defines no binding adapters of its own that need one.
package androidx.databinding;

public interface DataBindingComponent {
}
