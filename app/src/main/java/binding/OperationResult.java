package binding;

/** The bindings' name for the app's generated androidx.databinding.DataBindingComponent. */
public interface OperationResult extends androidx.databinding.DataBindingComponent {
}
