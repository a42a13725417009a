package app.reflect

import java.lang.reflect.Field
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField

/**
 * Converts a Field into a ReflectJavaField.
 */
object FieldRef : (Field) -> ReflectJavaField {
    /**
     * Each call wraps the field in a new ReflectJavaField.
     */
    override fun invoke(field: Field): ReflectJavaField = ReflectJavaField(field)
}
