package androidx.databinding;

/**
 * The glue class that data binding's build step generates for an app: DataBindingUtil creates it
 * and asks it for each layout's binding; it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.nordator.app.DataBinderMapperImpl());
    }
}
