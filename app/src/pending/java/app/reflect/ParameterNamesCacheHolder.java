package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.Java8ParameterNamesLoader$Cache;

/**
 * Mutable static slot for a lazily set parameter names cache; starts null.
 */
public final class ParameterNamesCacheHolder
{
    public static Java8ParameterNamesLoader$Cache cache;
    public static final ParameterNamesCacheHolder INSTANCE = new ParameterNamesCacheHolder();
}
