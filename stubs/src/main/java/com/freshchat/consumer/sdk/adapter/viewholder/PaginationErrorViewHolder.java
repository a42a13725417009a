// Stand-in for Freshchat's PaginationErrorViewHolder (Freshchat SDK, not served here): the error
// footer row of a paged list; a click on the row asks the listener to retry.
package com.freshchat.consumer.sdk.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.listener.FailureResult;
import com.freshchat.consumer.sdk.service.Status;

public class PaginationErrorViewHolder extends RecyclerView.ViewHolder {
  private Status status;

  public PaginationErrorViewHolder(View itemView) {
    super(itemView);
  }

  public Status getStatus() {
    return status;
  }

  public void bind(Status status, final FailureResult listener) {
    this.status = status;
    itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onRetry();
      }
    });
  }
}
