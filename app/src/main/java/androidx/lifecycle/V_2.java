package androidx.lifecycle;

/** The short name under which the bindings read lifecycle's MutableLiveData: d = getValue, k = setValue. */
public class V_2<T> extends MutableLiveData<T> {

    public V_2() {
    }

    public V_2(T value) {
        super(value);
    }

    public final T d() {
        return getValue();
    }

    public final void k(T value) {
        setValue(value);
    }
}
