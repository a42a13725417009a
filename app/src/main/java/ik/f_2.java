package ik;

/** The bindings' short name for androidx's ViewDataBinding.IncludedLayouts: i = setIncludes. */
public final class f_2 extends databinding.ViewDataBinding.Includes {
    public f_2(int bindingCount) {
        super(bindingCount);
    }

    public void i(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        setIncludes(index, layouts, indexes, layoutIds);
    }
}
