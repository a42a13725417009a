package W1;

/** The bindings' short name for the app's generated androidx.databinding.DataBindingComponent. */
public interface f_2 extends androidx.databinding.DataBindingComponent {
}
