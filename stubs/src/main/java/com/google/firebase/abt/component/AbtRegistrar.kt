// Stand-in for Firebase A/B Testing's AbtRegistrar (firebase-abt, not served here). Experiments
// come from Firebase's service, which can't be had: the registrar registers no components, and its
// factory makes an AbtComponent that holds no experiments.
package com.google.firebase.abt.component

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

class AbtComponent

class AbtRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = emptyList()

    companion object {
        /** Makes the A/B testing component for a component container. */
        @JvmStatic
        fun a(container: Any?): AbtComponent = AbtComponent()
    }
}
