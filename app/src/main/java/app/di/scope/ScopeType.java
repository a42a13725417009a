/*
 * Names three scope kinds, declared in the order Singleton, Factory, Scoped.
 */
package app.di.scope;

public enum ScopeType {
    Singleton,
    Factory,
    Scoped
}
