/*
 * Stateless DFS.Neighbors singleton for walking value parameter descriptors: for a node it takes
 * the collection m() returns and maps each element through a(), giving the next nodes to visit.
 */
package app.descriptor.graph;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class ParameterNeighbors implements DFS.Neighbors {
    public static final ParameterNeighbors INSTANCE = new ParameterNeighbors();

    @Override
    public final Iterable h(Object o) {
        // The node must be a ValueParameterDescriptor, and so must every element of m(); anything
        // else fails with ClassCastException.
        CallableDescriptor valueParameterDescriptor = (ValueParameterDescriptor) o;
        Iterable overridden = (Iterable) valueParameterDescriptor.m();
        // A new list is built on each call, so a caller may keep or change it without affecting
        // later calls.
        ArrayList arrayList = new ArrayList<>(Ph.c_2.R(overridden, 10));
        for (ValueParameterDescriptor parameter : (Iterable<ValueParameterDescriptor>) overridden) {
            arrayList.add(parameter.a());
        }
        return arrayList;
    }
}
