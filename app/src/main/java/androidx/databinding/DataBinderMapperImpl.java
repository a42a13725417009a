package androidx.databinding;

/**
 * The glue class that data binding's build step generates for an app: DataBindingUtil creates it
 * and asks it for each layout's binding; it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        // The app's mapper is still pending (not yet in the build): it is found by name.
        addMapper("com.nordator.app.DataBinderMapperImpl");
    }
}
