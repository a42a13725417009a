/*
 * Holds reflective Type implementations for generic array, parameterized and wildcard types, plus
 * a shared empty Type array. The equals methods of all three classes accept any implementation of
 * the matching reflection interface and pass both sides to TypeEquality.typesEqual, so equality is
 * not limited to instances of these classes.
 */
package com.mapbox.auto.value.gson.internal;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class Util {

  /**
   * Shared safely because it has length zero: no caller can store anything into it.
   */
  public static final Type[] EMPTY_TYPES = new Type[0];

  public static final class GenericArrayTypeImpl implements GenericArrayType {

    /**
     * instanceof is false for null, so a null argument returns false before TypeEquality is
     * reached.
     */
    public final boolean equals(Object object) {
      return object instanceof GenericArrayType
          && TypeEquality.typesEqual(this, (GenericArrayType) object);
    }

    @Override
    public final Type getGenericComponentType() {
      return null;
    }

    @Override
    public final int hashCode() {
      throw null;
    }

    @Override
    public final String toString() {
      throw null;
    }
  }

  public static final class ParameterizedTypeImpl implements ParameterizedType {

    @Override
    public final Type[] getActualTypeArguments() {
      throw null;
    }

    @Override
    public final Type getOwnerType() {
      return null;
    }

    @Override
    public final Type getRawType() {
      return null;
    }

    @Override
    public final int hashCode() {
      Arrays.hashCode((Object[]) null);
      throw null;
    }

    @Override
    public final boolean equals(Object object) {
      return object instanceof ParameterizedType
          && TypeEquality.typesEqual(this, (ParameterizedType) object);
    }

    @Override
    public final String toString() {
      throw null;
    }
  }

  public static final class WildcardTypeImpl implements WildcardType {

    @Override
    public final Type[] getUpperBounds() {
      // A new array is built on each call, so a caller that changes it does not affect later
      // calls.
      return new Type[]{null};
    }

    @Override
    public final Type[] getLowerBounds() {
      // Returns the shared EMPTY_TYPES instance, meaning there are no lower bounds.
      return EMPTY_TYPES;
    }

    @Override
    public final boolean equals(Object other) {
      // Any WildcardType is accepted, not just this class; the comparison itself is left to
      // TypeEquality.typesEqual.
      return other instanceof WildcardType && TypeEquality.typesEqual(this, (WildcardType) other);
    }

    @Override
    public final int hashCode() {
      throw null;
    }

    @Override
    public final String toString() {
      throw null;
    }
  }
}
