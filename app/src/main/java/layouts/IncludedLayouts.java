package layouts;

import databinding.ViewDataBinding;

/** The bindings' name for androidx's ViewDataBinding.IncludedLayouts. */
public final class IncludedLayouts extends databinding.ViewDataBinding.Includes {
    public IncludedLayouts(int bindingCount) {
        super(bindingCount);
    }
}
