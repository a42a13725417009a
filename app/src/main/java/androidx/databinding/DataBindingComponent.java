package androidx.databinding;

/**
 * The interface that data binding's build step generates for an app, with a getter for each
 * binding adapter that needs an instance. The app's binding adapters are all static, so it has no
 * members; bindings take it (usually null) as their component.
 */
public interface DataBindingComponent {
}
