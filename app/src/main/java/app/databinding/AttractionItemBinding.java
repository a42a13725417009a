/*
 * Abstract binding base for an attraction card. The constructor stores the four card views a
 * subclass passes in. The public attraction and viewHolder fields hold the card's data and its
 * owning view holder, for a subclass's binding code to read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.network.data.store.response.AttractionResponse;
import com.nordator.app.presentation.store.AttractionAdapter;
import databinding.ViewDataBinding;

public abstract class AttractionItemBinding extends ViewDataBinding {
  public static final int FLAG_NONE = 0;

  /**
   * Not final, so it can be assigned after construction; it stays null until then.
   */
  public AttractionResponse attraction;

  public AttractionAdapter.AttractionViewHolder viewHolder;

  public final TextView titleView;

  public final ImageView photoView;

  public final TextView subtitleView;

  public final CardView cardView;

  public AttractionItemBinding(DataBindingComponent bindingComponent, View root,   TextView titleView,   ImageView photoView,   TextView subtitleView,   CardView cardView) {
    super(bindingComponent, root, 0);
    this.titleView = titleView;
    this.photoView = photoView;
    this.subtitleView = subtitleView;
    this.cardView = cardView;
  }
}
