package binding;

/** The bindings' name for the app's generated androidx.databinding.DataBindingComponent. */
public interface BindingComponent extends androidx.databinding.DataBindingComponent {
}
