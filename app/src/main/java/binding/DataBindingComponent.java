package binding;

/** The bindings' name for the app's generated androidx.databinding.DataBindingComponent. */
public interface DataBindingComponent extends androidx.databinding.DataBindingComponent {
}
