/*
 * Turns a pair of member names into an Annotations set with one annotation. The annotation says
 * the first List member is redundant and names the second as its stdlib replacement.
 */
package app.builtins.mapping

import kotlin.Pair
import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.a

class RedundantMemberAnnotator(private val customizer: JvmBuiltInsCustomizer) :
    Function1<Pair<String, String>, Annotations> {

    override fun invoke(signatures: Pair<String, String>): Annotations {
        val oldSignature = signatures.first
        val newSignature = signatures.second
        val module = customizer.a
        val description =
            "'$oldSignature()' member of List is redundant in Kotlin and might be removed soon. Please use '$newSignature()' stdlib extension instead"
        // Example: for the pair ("foo", "bar"), the message names 'foo()' and 'bar()', and "bar()"
        // is also passed as the separate second argument.
        val replacement = newSignature + "()"
        val annotation = module.d.a(description, replacement)
        return Annotations.Companion.a(listOf(annotation))
    }
}
