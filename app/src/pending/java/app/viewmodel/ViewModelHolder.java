/*
 * Holds the Dependencies, fixed at construction, next to a public store and cached state that stay
 * null until something assigns them.
 */
package app.viewmodel;

import androidx.lifecycle.m0_2;

import app.payments.Dependencies;
import cache.CachedState;

public final class ViewModelHolder {

    public final Dependencies dependencies;
    public m0_2 store;
    public CachedState state;

    public ViewModelHolder(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

}
