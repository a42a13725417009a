package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The app's name for androidx's DataBinderMapper: the generated mapper answers by view and layout
 * id alone, and this hands androidx's calls on to it.
 */
public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract ViewDataBinding getDataBinderForViews(View[] views, int layoutId);

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(view, layoutId);
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinderForViews(views, layoutId);
    }

    /** The generated mapper keeps no tag-to-layout table, so a tag alone names no layout. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The generated mapper keeps no BR names. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
