package binding;

/** The bindings' name for data binding's ObservableField (androidx.databinding.ObservableField). */
public class ObservableField<T> extends androidx.databinding.ObservableField<T> {

    public ObservableField() {
    }

    public ObservableField(T value) {
        super(value);
    }
}
