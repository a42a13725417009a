/*
 * Shows FAQ titles in a RecyclerView and hands the trailing footer row to an anonymous
 * PaginatedAdapter whose data count is the FAQ list size. Item count, view types and footer
 * binding all come from that helper, so rows 0 to size-1 are articles with view type 0 and the row
 * at index size is the footer. setStatus forwards to the helper, which refreshes the whole list
 * only when the status actually changes.
 */
package com.freshchat.consumer.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.FAQ;
import com.freshchat.consumer.sdk.listener.FailureResult;
import com.freshchat.consumer.sdk.service.Status;
import com.freshchat.consumer.sdk.util.CollectionUtils;

import java.util.List;

/**
 * An adapter to plug the FAQ list into a RecyclerView, with a pagination footer.
 *
 */
public class FaqAdapter extends RecyclerView.Adapter {

  private final List<FAQ> faqs;
  private final OnArticleClickListener listener;
  private final PaginatedAdapter helper;

  public FaqAdapter(List<FAQ> faqs, OnArticleClickListener listener, FailureResult failureListener) {
    this.faqs = faqs;
    this.listener = listener;
    // The helper reads this same faqs list on every call, so the count follows changes to that
    // list on the next refresh.
    this.helper = new PaginatedAdapter(this, failureListener) {
      @Override
      public int getDataCount() {
        return CollectionUtils.size(faqs);
      }
    };
  }

  @Override
  public int getItemCount() {
    // Example: 10 FAQs with status SUCCESS give 11 rows, the last being the footer; with no FAQs
    // the footer is dropped and the count is 0.
    return helper.getCount();
  }

  @Override
  public int getItemViewType(int position) {
    return helper.getViewType(position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Footer holders built by the helper are never ArticleViewHolder, so any other holder goes
    // back to it; binding a load-more footer switches the helper status to LOADING_MORE without a
    // refresh.
    if (holder instanceof ArticleViewHolder) {
      FAQ faq = getFaq(position);
      if (faq != null) {
        String title = faq.getTitle();
        ((ArticleViewHolder) holder).getTitleView().setText(title);
        ((ArticleViewHolder) holder).getTitleView().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Reports the adapter position, not the FAQ, so the listener has to index into the
            // same list this adapter shows.
            listener.onArticleClick(v, position);
          }
        });
      }
    } else {
      helper.bindViewHolder(holder, position);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Type 0 is what the helper returns for every non-footer position; types 1 and 2 are footer
    // layouts that the helper creates.
    if (viewType == 0) {
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.freshchat_listitem_article, parent, false);
      return new ArticleViewHolder(itemView);
    } else {
      return helper.createViewHolder(parent, viewType);
    }
  }

  public void setStatus(Status status) {
    helper.setStatus(status);
  }

  private FAQ getFaq(int position) {
    // Returns null when CollectionUtils reports the list as empty, and the row is then left
    // unbound.
    if (CollectionUtils.isNotEmpty(faqs)) {
      return faqs.get(position);
    }
    return null;
  }

  public static class ArticleViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;

    public ArticleViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.freshchat_article_listitem_title);
    }

    public TextView getTitleView() {
      return titleView;
    }
  }

  public interface OnArticleClickListener {
    void onArticleClick(View view, int position);
  }
}
