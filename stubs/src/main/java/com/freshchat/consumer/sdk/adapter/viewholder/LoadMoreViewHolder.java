// Stand-in for Freshchat's LoadMoreViewHolder (Freshchat SDK, not served here): the "load more"
// footer row of a paged list.
package com.freshchat.consumer.sdk.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
  public LoadMoreViewHolder(View itemView) {
    super(itemView);
  }
}
