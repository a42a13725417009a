/*
 * Looks up the built-ins package in a module and returns the first fragment of it that is a
 * BuiltInsPackageFragment. It is exposed as a function object with one shared companion instance.
 */
package app.builtins.mapping

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

class BuiltInsFragmentFinder : Function1<ModuleDescriptor, BuiltInsPackageFragment> {
    companion object {
        val instance = BuiltInsFragmentFinder()
    }

    override fun invoke(module: ModuleDescriptor): BuiltInsPackageFragment {
        val fragments = module.getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME).fragments
        val filtered = fragments.filterIsInstance<BuiltInsPackageFragment>()
        // first() throws NoSuchElementException when the package has no fragment of that type.
        return filtered.first()
    }
}
