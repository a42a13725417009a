package W1;

/** The short name of data binding's ObservableField (binding.ObservableField): g = get. */
public class p_2<T> extends binding.ObservableField<T> {

    public p_2() {
    }

    public p_2(T value) {
        super(value);
    }

    public final T g() {
        return get();
    }
}
