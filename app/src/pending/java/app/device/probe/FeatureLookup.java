/*
 * Lazily resolves the DependencyGraph feature from the provider's registry and caches it wrapped
 * in a ContextComponentKey, so later calls return that same wrapper. The provider is cast to
 * ComponentContext, and an unregistered DependencyGraph raises IllegalStateException. With no
 * resolution stack the registry resolves the key directly. Otherwise the key is added to the
 * stack's pending set to catch cycles, the registered ValueProvider is called, and the key is
 * removed afterward. The settings and listener fields are stored but not read here.
 */
package app.device.probe;

import java.util.LinkedHashSet;

import app.lifecycle.MultiCallbackAdapter;
import dependency.ResolutionStack;
import payment.spay.HtmlResponseConverter;
import util.Strings;

public final class FeatureLookup implements ValueProvider {
    public final HtmlResponseConverter settings;
    public ContextComponentKey feature;
    public final CollectorMarker provider;
    public final MultiCallbackAdapter listener;

    public FeatureLookup(CollectorMarker provider, HtmlResponseConverter settings, MultiCallbackAdapter listener) {
        this.provider = provider;
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public final Object provide() {
        if (feature == null) {
            ComponentContext provider = (ComponentContext) this.provider;
            if (provider.registry.features.get(DependencyGraph.class) == null) {
                throw new IllegalStateException(Strings.prefixed(DependencyGraph.class, "Failed to get feature with key = "));
            }
            FeatureRegistry registry = provider.registry;
            ResolutionStack stack = registry.resolutionStack;
            Object resolved;
            if (stack == null) {
                resolved = registry.resolve(DependencyGraph.class);
            } else {
                // Detect circular lookups while resolving the feature.
                if (!((LinkedHashSet) stack.pending).add(DependencyGraph.class)) {
                    // add returns false when the key is already pending, which means resolution
                    // re-entered itself. The key is recorded on the stack before the exception
                    // carries it out.
                    stack.cycleKey = DependencyGraph.class;
                    throw new CircularDependencyException(stack);
                }
                ValueProvider featureProvider = (ValueProvider) registry.features.get(DependencyGraph.class);
                if (featureProvider == null) {
                    throw new IllegalStateException(Strings.prefixed(DependencyGraph.class, "Failed to get feature with key = "));
                }
                // If provide throws, the exception propagates and the key remains in the pending
                // set.
                resolved = featureProvider.provide();
                ((LinkedHashSet) registry.resolutionStack.pending).remove(DependencyGraph.class);
            }

            // The cast assumes the registered provider yields a DependencyGraph; any other type
            // fails here with ClassCastException.
            DependencyGraph featureKey = (DependencyGraph) resolved;
            this.feature = new ContextComponentKey(featureKey);
        }
        return feature;
    }
}
