/*
 * Reusable open/closed latch that also serves as a gate condition and as a DFS neighbor function.
 * tryOpen opens it and wakes every thread blocked in awaitOpen, close shuts it again without
 * waking anyone, and the gate checks read the flag without taking the lock. While open, the
 * neighbor walk starts from the descriptor a() returns instead of the given one.
 */
package app.descriptor.graph;

import app.gate.GateCondition;
import app.node.NodeRef;

import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class ResettableLatch implements DFS.Neighbors, GateCondition {
    /**
     * Written under the lock and read without it in isOpen, isOpenFor and h; volatile keeps those
     * reads current.
     */
    public volatile boolean open;

    public ResettableLatch() {
        this(false);
    }

    @Override
    public boolean isOpenFor(NodeRef nodeRef) {
        return this.open;
    }

    @Override
    public boolean isOpen() {
        return this.open;
    }

    /**
     * Loops rather than waiting once, so a spurious wakeup, or a close that lands before the woken
     * thread regains the lock, sends it back to waiting; an interrupt propagates as
     * InterruptedException.
     */
    public synchronized void awaitOpen() throws InterruptedException {
        while (!this.open) {
            wait();
        }
    }

    public synchronized void close() {
        this.open = false;
    }

    /**
     * Only the caller that actually moves the latch from closed to open gets true; a second caller
     * sees it open and gets false.
     */
    public synchronized boolean tryOpen() {
        if (this.open) {
            return false;
        }
        this.open = true;
        notifyAll();
        return true;
    }

    @Override
    public Iterable h(Object o) {
        CallableMemberDescriptor callableMemberDescriptor = (CallableMemberDescriptor) o;
        Collection overridden = null;
        // When open, walk from the original declaration instead of the given one
        if (this.open) {
            if (callableMemberDescriptor != null) {
                callableMemberDescriptor = callableMemberDescriptor.a();
            } else {
                callableMemberDescriptor = null;
            }
        }
        // A null node, or a null collection from m(), yields Kotlin's EmptyList rather than null,
        // so the DFS always gets something to iterate.
        if (callableMemberDescriptor != null) {
            overridden = callableMemberDescriptor.m();
        }
        return overridden == null ? EmptyList.a : (Iterable) overridden;
    }

    public ResettableLatch(boolean open) {
        this.open = open;
    }
}
