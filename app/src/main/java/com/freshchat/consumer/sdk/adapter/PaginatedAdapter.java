package com.freshchat.consumer.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.adapter.viewholder.LoadMoreViewHolder;
import com.freshchat.consumer.sdk.adapter.viewholder.PaginationErrorViewHolder;
import com.freshchat.consumer.sdk.listener.FailureResult;
import com.freshchat.consumer.sdk.service.Status;

/**
 * An abstract class for an adapter that will display a footer with "Load More"
 * or "Network error" outside the list.
 * The implementing adapters are responsible for the display of their items.
 *
 */
public abstract class PaginatedAdapter {

  /**
   * INIT_LOADING shows no footer, so the first page loads without a trailing row.
   */
  private Status status = Status.INIT_LOADING;
  private final RecyclerView.Adapter adapter;
  private final FailureResult listener;

  public PaginatedAdapter(RecyclerView.Adapter adapter, FailureResult listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  /**
   * @return True if the footer should be displayed, False otherwise.
   */
  private boolean shouldShowFooter() {
    return status == Status.ERROR
        || status == Status.NO_INTERNET
        || status == Status.LOADING_MORE
        || status == Status.SUCCESS;
  }

  /**
   * A simple method to update the status and notify the adapter.
   *
   * @param status The {@link Status}
   */
  public void setStatus(Status status) {
    // Repeating the same status skips a full redraw.
    if (this.status != status) {
      this.status = status;
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * @return The data and footer count
   */
  public int getCount() {
    int dataCount = getDataCount();
    // With data count 5 and a footer status, this returns 6; with zero data no footer is shown
    // whatever the status.
    return dataCount > 0 ? dataCount + (shouldShowFooter() ? 1 : 0) : dataCount;
  }

  /**
   * @return The type of view.
   */
  public int getViewType(int position) {
    // The footer always sits at the index just past the last data item.
    if (position == getDataCount()) {
      if (status == Status.ERROR || status == Status.NO_INTERNET) {
        // Type 2 is the error footer with retry; type 1 is the load-more footer.
        return 2;
      } else {
        return 1;
      }
    } else {
      return 0;
    }
  }

  /**
   * To create the view holder for the specific view type.
   *
   * @param parent   The parent view
   * @param viewType The view type
   * @return The view holder
   */
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
    // NO_INTERNET also yields the error layout even when the requested type is 1.
    if (viewType == 2 || status == Status.NO_INTERNET) {
      View footerView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.freshchat_li_pagination_error_with_retry, parent, false);
      return new PaginationErrorViewHolder(footerView);
    } else {
      View footerView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.freshchat_faq_load_more, parent, false);
      return new LoadMoreViewHolder(footerView);
    }
  }

  /**
   * To bind the view holder at the specific position.
   *
   * @param holder   The View Holder
   * @param position The position
   */
  public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof LoadMoreViewHolder) {
      // Binding the load-more footer sets the status to LOADING_MORE without notifying, so the
      // footer stays put and the next setStatus call with a new value redraws.
      status = Status.LOADING_MORE;
    } else if (holder instanceof PaginationErrorViewHolder) {
      ((PaginationErrorViewHolder) holder).bind(status, listener);
    }
  }

  /**
   * @return The count of data in the list.
   */
  public abstract int getDataCount();
}
