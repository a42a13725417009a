package app.descriptor.graph

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

/** Maps each [DeclarationDescriptor] to its containing declaration. */
internal object DescriptorContainerMapper : (DeclarationDescriptor) -> Any? {
    /**
     * Returns the accessor's value unchanged, which may be null.
     */
    override fun invoke(descriptor: DeclarationDescriptor) =
        descriptor.containingDeclaration
}
