/*
 * Produces an Annotations set holding one annotation built from a fixed message saying the member
 * is not fully supported.
 */
package app.builtins.mapping

import kotlin.jvm.functions.Function0
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.a

class NotFullySupportedAnnotator(private val customizer: JvmBuiltInsCustomizer) :
    Function0<Annotations> {

    override fun invoke(): Annotations {
        // Nothing is cached, so every call reads the customizer again and builds a new annotation.
        val module = customizer.a
        val annotation = module.d.a(
            "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version"
        )
        return Annotations.Companion.a(listOf(annotation))
    }
}
