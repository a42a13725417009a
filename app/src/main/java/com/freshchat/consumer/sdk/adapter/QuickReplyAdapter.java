/*
 * Lays out quick-reply buttons from a list of message fragments and passes the chosen label to a
 * listener. Only QuickReplyButtonFragment entries get text and a click handler; other fragment
 * types still take a row but are not bound. Labels are shortened for display, while the listener
 * receives the full label.
 */
package com.freshchat.consumer.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.fragment.MessageFragment;
import com.freshchat.consumer.sdk.beans.fragment.QuickReplyButtonFragment;
import com.freshchat.consumer.sdk.util.CollectionUtils;

import java.util.List;

/**
 * An adapter to plug in the list of QuickReplies into the recycler view.
 *
 */
public class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.QuickReplyViewHolder> {

  private final List<MessageFragment> messages;
  private final OnQuickReplyListener listener;
  private final Context context;

  public QuickReplyAdapter(Context context, List<MessageFragment> messages, OnQuickReplyListener listener) {
    this.messages = messages;
    this.listener = listener;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // A list that CollectionUtils reports as empty gives zero rows, so no bind call reaches
    // messages.get.
    if (CollectionUtils.isNotEmpty(messages)) {
      return messages.size();
    } else {
      return 0;
    }
  }

  @Override public void onBindViewHolder(QuickReplyViewHolder holder, int position) {
    Button button = holder.getButton();
    if (CollectionUtils.isNotEmpty(messages)) {

      MessageFragment messageFragment = messages.get(position);
      if (messageFragment instanceof QuickReplyButtonFragment) {
        final String label = ((QuickReplyButtonFragment) messageFragment).getLabel();
        // Example: a 45-character label shows its first 30 characters plus "...", 33 characters in
        // all; a label of 30 or fewer characters is shown unchanged.
        if (label.length() > 30) {
          button.setText(label.substring(0, 30) + "...");
        } else {
          button.setText(label);
        }
        // The click goes on the parent frame, not the button, and captures the untruncated label;
        // the listener is called with no null check, so the constructor must be given one.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            listener.onQuickReplySelected(label);
          }
        });
      }
    }
  }

  @Override public QuickReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.freshchat_quick_actions_button, parent, false);
    return new QuickReplyViewHolder(view);
  }

  /**
   * Its getters are private, but Java lets the enclosing adapter call them, and the adapter is
   * their only caller.
   */
  public class QuickReplyViewHolder extends RecyclerView.ViewHolder {
    private final FrameLayout parentView;
    private final Button button;

    public QuickReplyViewHolder(View itemView) {
      super(itemView);
      this.parentView = (FrameLayout) itemView.findViewById(R.id.freshchat_quick_action_button_parent_view);
      this.button = (Button) itemView.findViewById(R.id.freshchat_quick_action_button);
    }

    private Button getButton() {
      return button;
    }

    private FrameLayout getParentView() {
      return this.parentView;
    }
  }

  public interface OnQuickReplyListener {
    /**
     * A click listener attached to every QuickReply item in the list.
     *
     * @param label the label of the QuickReply that was clicked.
     */
    void onQuickReplySelected(String label);
  }
}
