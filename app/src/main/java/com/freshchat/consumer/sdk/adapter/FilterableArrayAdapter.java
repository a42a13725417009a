package com.freshchat.consumer.sdk.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FilterableArrayAdapter extends ArrayAdapter {
  private Filter filter;
  public Context context;
  private int resourceId, textViewId;
  public List<String> originalValues, values;
  private int padding;
  public boolean filterEnabled;

  /**
   * Extends ArrayAdapter to adjust the drop down padding and to filter more flexibly:
   * the filter can be enabled/disabled with the boolean.
   *
   * @param context The current context.
   * @param resource The resource ID for a layout file containing a TextView to use when
   *                 instantiating views.
   * @param textViewResourceId The id of the TextView within the layout resource to be populated
   * @param objects The objects to represent in the ListView.
   * @param filterEnabled Filtering turned on or off.
   */
  public FilterableArrayAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<String> objects, boolean filterEnabled) {
    super(context, resource, textViewResourceId, objects);
    this.context = context;
    resourceId = resource;
    textViewId = textViewResourceId;
    // Filtering always starts from this copy, so earlier filters never narrow later ones.
    originalValues = new ArrayList<>(objects);
    values = new ArrayList<>(objects);
    this.filterEnabled = filterEnabled;
    // 4dp in pixels; on a density 2.0 screen this is 8 px.
    padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
  }

  @Override
  public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    // The drop-down rows reuse the same layout and padding logic as the field view.
    return getView(position, convertView, parent);
  }

  public Filter getFilter() {
    if (filter == null) {
      filter = new ListFilter();
    }
    return filter;
  }

  /**
   * Adjusts the padding of the drop down list manually.
   */
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    if (convertView == null) {
      LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflated with no parent, so layout params from the root of the resource are not applied.
      convertView = layoutInflater.inflate(resourceId, null);
    }
    TextView textView = convertView.findViewById(textViewId);

    if (values != null && !values.isEmpty()) {
      String text = values.get(position);
      // Top padding goes on the list container when the first row is bound, and bottom padding when the
      // last row is bound.
      if (position == 0) {
        parent.setPadding(0, padding, 0, parent.getPaddingBottom());
      }

      if (position == values.size() - 1) {
        parent.setPadding(0, parent.getPaddingTop(), 0, padding);
      }

      if (textView != null) {
        textView.setText(text);
      }
    }
    return convertView;
  }

  public class ListFilter extends Filter {
    private ListFilter() {
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();

      // When filtering is off, values stays null and publishResults leaves the list unchanged.
      if (filterEnabled) {
        ArrayList<String> filteredList = new ArrayList<>();
        // Only constraints starting with '/' filter; the text after it is matched case-insensitively
        if (constraint != null && constraint.charAt(0) == '/') {

          if (constraint.length() == 1) {
            // A lone "/" restores the full list.
            results.values = originalValues;
            results.count = originalValues.size();
          } else if (constraint.length() > 1) {
            // With "/Ab" the match text is "Ab", so "cabin" matches.
            constraint = constraint.subSequence(1, constraint.length());
            for (String name : originalValues) {
              if (name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                filteredList.add(name);
              }
            }
            results.values = filteredList;
            results.count = filteredList.size();
          }
        }
      }
      return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
      // Null values mean no filter applied, so the current list stays as it is.
      if (results.values != null) {
        values = (ArrayList<String>) results.values;
        // The values list is also held by the base adapter, so clear and addAll keep its contents
        // and values in step.
        clear();
        addAll(values);
      }
    }

  }
}
