// Stand-in for Mapbox's com.mapbox.bindgen.Expected (mapbox-base, not served here): a result that
// holds either a value or an error.
package com.mapbox.bindgen;

public final class Expected<E, V> {
  private final E error;
  private final V value;
  private final boolean isValue;

  Expected(E error, V value, boolean isValue) {
    this.error = error;
    this.value = value;
    this.isValue = isValue;
  }

  public boolean isValue() {
    return isValue;
  }

  public boolean isError() {
    return !isValue;
  }

  /** The value, or null when this holds an error. */
  public V getValue() {
    return isValue ? value : null;
  }

  /** The error, or null when this holds a value. */
  public E getError() {
    return isValue ? null : error;
  }

  public <R> R fold(Transformer<V, R> onValue, Transformer<E, R> onError) {
    return isValue ? onValue.invoke(value) : onError.invoke(error);
  }

  public <R> Expected<E, R> map(Transformer<V, R> transformer) {
    return isValue ? new Expected<E, R>(null, transformer.invoke(value), true)
        : new Expected<E, R>(error, null, false);
  }

  public <R> Expected<R, V> mapError(Transformer<E, R> transformer) {
    return isValue ? new Expected<R, V>(null, value, true)
        : new Expected<R, V>(transformer.invoke(error), null, false);
  }

  public Expected<E, V> onValue(Action<V> action) {
    if (isValue) action.run(value);
    return this;
  }

  public Expected<E, V> onError(Action<E> action) {
    if (!isValue) action.run(error);
    return this;
  }

  @Override
  public String toString() {
    return isValue ? "Expected(value=" + value + ")" : "Expected(error=" + error + ")";
  }

  public interface Transformer<T, R> {
    R invoke(T input);
  }

  public interface Action<T> {
    void run(T input);
  }
}
