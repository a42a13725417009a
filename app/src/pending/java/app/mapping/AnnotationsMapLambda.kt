/*
 * Adapts ListUtils.annotationsToMap into a one-argument function over Annotations.
 */
package app.mapping

import app.util.ListUtils
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

class AnnotationsMapLambda : Function1<Annotations, Any?> {

    override fun invoke(annotations: Annotations): Any? = ListUtils.annotationsToMap(annotations)
}
