package app.reflect

import java.lang.reflect.ParameterizedType
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Mappers over reflected types, selected by mode:
 * - mode 0: owner type, if it is parameterized
 * - mode 1: actual type arguments
 * - mode 2: whether the class has an empty simple name
 * - mode 3: simple name as a [Name], if it is a valid identifier
 */
class ReflectTypeMapper(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (mode) {
        // Throws ClassCastException for a non-parameterized item; null when the owner is absent or
        // not parameterized.
        0 -> (item as ParameterizedType).ownerType as? ParameterizedType
        1 -> {
            val parameterizedType = item as ParameterizedType
            parameterizedType.actualTypeArguments.asSequence()
        }
        2 -> {
            val simpleName = (item as Class<*>).simpleName
            // Anonymous classes report an empty simple name.
            simpleName.isEmpty()
        }
        else -> {
            val simpleName = (item as Class<*>).simpleName
            // Yields null when the simple name is not a valid identifier.
            if (Name.isValidIdentifier(simpleName)) Name.identifier(simpleName) else null
        }
    }

    companion object {
        val parameterizedOwner = ReflectTypeMapper(0)
        val typeArguments = ReflectTypeMapper(1)
        val isAnonymous = ReflectTypeMapper(2)
        val simpleName = ReflectTypeMapper(3)
    }
}
