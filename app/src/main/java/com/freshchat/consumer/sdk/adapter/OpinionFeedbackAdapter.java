/*
 * Renders opinion options as selectable rows and reports taps to a single listener. setOpinions
 * replaces the whole list and refreshes every row. getItemCount reads the list directly, so it
 * must be set before the RecyclerView asks for a count. Each row's look follows the option's own
 * selected flag, and this adapter does not change that flag itself.
 */
package com.freshchat.consumer.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.feedback.OpinionOption;
import com.freshchat.consumer.sdk.common.StyleUtils;

import java.util.List;

/**
 * An adapter to render the different opinion feedback options.
 *
 */
public class OpinionFeedbackAdapter extends RecyclerView.Adapter<OpinionFeedbackAdapter.OpinionViewHolder> {

  private List<OpinionOption> opinions;
  private Context context;
  private OnOpinionSelectedListener listener;

  public OpinionFeedbackAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return opinions.size();
  }

  public void setOpinions(List<OpinionOption> opinions) {
    this.opinions = opinions;
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(OpinionViewHolder holder, int position) {
    OpinionOption item = opinions.get(position);
    holder.bind(item);
  }

  @Override public OpinionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new OpinionViewHolder(
        LayoutInflater.from(context).inflate(R.layout.freshchat_item_opinion_feedback, parent, false)
    );
  }

  /**
   * The listener field is read when a row is tapped, not when it is bound, so it can be set or
   * replaced after rows are already shown.
   */
  public void setListener(OnOpinionSelectedListener listener) {
    this.listener = listener;
  }

  public class OpinionViewHolder extends RecyclerView.ViewHolder {

    private final TextView textView;
    private final LinearLayout parentLayout;
    private final ImageView selectedIcon;

    public OpinionViewHolder(View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.opinion_feedback_text);
      parentLayout = itemView.findViewById(R.id.opinion_feedback_parent);
      selectedIcon = itemView.findViewById(R.id.selected);
    }

    public void bind(OpinionOption option) {
      textView.setText(option.getLabel());
      // Both branches set the icon visibility and the text style, so a recycled row never keeps
      // the state of the option it showed before.
      parentLayout.setSelected(option.isSelected());
      if (option.isSelected()) {
        selectedIcon.setVisibility(View.VISIBLE);
        StyleUtils.applyTextStyle(context, textView, R.attr.freshchatOpinionSelectedTextStyle);
      } else {
        StyleUtils.applyTextStyle(context, textView, R.attr.freshchatOpinionUnSelectedTextStyle);
        selectedIcon.setVisibility(View.GONE);
      }
      // The whole row layout takes the tap; while no listener is set, the tap does nothing.
      parentLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            listener.onOpinionSelected(option);
          }
        }
      });
    }
  }

  public interface OnOpinionSelectedListener {
    void onOpinionSelected(OpinionOption option);
  }
}
