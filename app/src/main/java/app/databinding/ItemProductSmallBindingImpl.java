/*
 * Fills a small product card from one Product. Each executeBindings() pass copies and clears the
 * dirty bits, then derives texts, flags and type-dependent labels from the product, or from empty
 * defaults when it is null. When bit 1 or 2 is set it writes every text and visibility together.
 * The product type decides which tour and ticket views show and which resource strings label them.
 * The constructor ends with invalidateAll(), so the first pass is always a full one, and
 * onFieldChange() never adds work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.nordator.app.network.data.store.response.Product;

import adapters.ViewBindingAdapters;
import databinding.ViewDataBinding;
import com.nordator.app.R;

public final class ItemProductSmallBindingImpl extends ItemProductSmallBinding {
   /**
    * Maps view ids to slots 13 to 15. Views found by id carry no binding tag, which is why
    * badgeImage, taken from slot 13, gets no setTag(null) below.
    */
   public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
   /**
    * The -1 lasts only during construction, because the constructor ends with invalidateAll(), which sets it
    * to 2.
    */
   public long dirtyFlags = -1L;
   public final TextView discountPercentText;
   public final TextView ratingCountText;

   public ItemProductSmallBindingImpl(View view) {
      // The 16 slots are the 13 tagged views 0 to 12, with the root CardView at 0, plus the 3
      // id-mapped views 13 to 15.
      this(view, ViewDataBinding.mapBindings(view, 16, null, viewIdIndexMap));
   }

   private ItemProductSmallBindingImpl(View view, Object[] bindings) {
      // The views go in ItemProductSmallBinding's constructor order. executeBindings() writes content that differs
      // from most field names.
      super(null, view, (ImageView) bindings[2], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[9], (ImageView) bindings[13], (TextView) bindings[7], (RatingBar) bindings[10], (ImageView) bindings[4], (TextView) bindings[6]);
      // Each tag is cleared once mapBindings() has found the view, and setRootTag(view) then ties
      // the root to this binding.
      this.thumbnail.setTag(null);
      this.categoryText.setTag(null);
      this.priceText.setTag(null);
      this.expriceText.setTag(null);
      this.titleText.setTag(null);
      this.discountText.setTag(null);
      ((CardView) bindings[0]).setTag(null);
      // These two views are kept only in this subclass: discountPercentText is only shown or
      // hidden, and ratingCountText receives the type description.
      this.discountPercentText = (TextView) bindings[3];
      this.discountPercentText.setTag(null);
      this.ratingCountText = (TextView) bindings[5];
      this.ratingCountText.setTag(null);
      this.ticketText.setTag(null);
      this.ratingBar.setTag(null);
      this.favoriteImage.setTag(null);
      this.footerText.setTag(null);
      // invalidateAll() comes last so that dirty bit 2 is set once every view field is assigned.
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // The flags are copied and cleared under the lock, so bits set while this pass runs stay for
      // the next pass instead of being wiped.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Product product = this.product;
      // Bit 2 comes from invalidateAll(). Either bit means the product is re-read and every view
      // rewritten.
      long productDirty = dirtyFlags & 3L;
      String priceFormatted;
      int hasCategory;
      int isTicketOnly;
      boolean isTourWithTicket;
      int isTourOnly;
      String ratingString;
      String ratingsCountString;
      boolean hasDiscount;
      String title;
      String category;
      String expriceFormatted;
      boolean hasRating;
      if (productDirty != 0L) {
         // Defaults to 0.0, so a null rating still produces the text 0.0, which hasRating being
         // false then hides.
         double ratingValue = 0.0;
         double price;
         Double rating;
         double exprice;
         int ratingsCount;
         Product.ProductType type;
         if (product != null) {
            priceFormatted = product.getPriceFormatted();
            price = product.getPrice();
            rating = product.getRating();
            exprice = product.getExprice();
            title = product.getTitle();
            ratingsCount = product.getRatingsCount();
            category = product.getCategory();
            expriceFormatted = product.getExpriceFormatted();
            type = product.getType();
         } else {
            // A null product gives prices of 0.0, so no discount, and a null type, so neither
            // tour-only nor ticket-only. Its ratings count is 0, shown as (0) and hidden along
            // with the rating.
            price = 0.0;
            exprice = 0.0;
            type = null;
            priceFormatted = null;
            rating = null;
            title = null;
            ratingsCount = 0;
            category = null;
            expriceFormatted = null;
         }

         hasRating = rating != null;
         if (rating != null) {
            ratingValue = rating;
         }

         // This is an exact double comparison. Price 10.0 with exprice 12.0 shows the exprice
         // text, while equal values, including a null product's 0.0 and 0.0, hide it.
         hasDiscount = exprice != price;
         String ratingsCountText = String.valueOf(ratingsCount);
         if (category != null) {
            hasCategory = 1;
         } else {
            hasCategory = 0;
         }

         if (type == Product.ProductType.TICKET_ONLY) {
            isTicketOnly = 1;
         } else {
            isTicketOnly = 0;
         }

         if (type == Product.ProductType.TOUR_WITH_TICKET) {
            isTourWithTicket = true;
         } else {
            isTourWithTicket = false;
         }

         if (type == Product.ProductType.TOUR_ONLY) {
            isTourOnly = 1;
         } else {
            isTourOnly = 0;
         }

         if (productDirty != 0L) {
            if (hasCategory != 0) {
               dirtyFlags |= 0x200L;
            } else {
               dirtyFlags |= 0x100L;
            }
         }

         if ((dirtyFlags & 0x10L) != 0L) {
            dirtyFlags |= isTicketOnly != 0 ? 8L : 4L;
         }

         if ((dirtyFlags & 3L) != 0L) {
            dirtyFlags |= isTicketOnly != 0 ? 128L : 64L;
         }

         if ((dirtyFlags & 3L) != 0L) {
            // 4112 is 0x1010 and 8224 is 0x2020. The 0x10 bit is set only for products that are
            // not tour-only, and it is what later lets ticketTypeText be looked up.
            dirtyFlags |= isTourOnly != 0 ? 8224L : 4112L;
         }

         ratingString = String.valueOf(ratingValue);
         ratingsCountString = ("(" + ratingsCountText) + ")";
      } else {
         // With bits 1 and 2 both clear, textDirty below is also zero, so none of these defaults
         // reaches a view.
         isTourOnly = 0;
         ratingString = null;
         ratingsCountString = null;
         hasRating = false;
         category = null;
         expriceFormatted = null;
         isTourWithTicket = false;
         hasDiscount = false;
         isTicketOnly = 0;
         priceFormatted = null;
         hasCategory = 0;
         title = null;
      }

      // 0x200 is set only when a category is present
      boolean showCategory = (0x200L & dirtyFlags) != 0L ? !(category != null ? category.isEmpty() : false) : false;
      // Looked up only when 0x10 is set, that is, when the type is not tour-only. TICKET_ONLY
      // picks tour_status_no_tour, and TOUR_WITH_TICKET or a null type picks tour_status_tickets.
      String ticketTypeText = (dirtyFlags & 0x10L) != 0L
              ? isTicketOnly != 0 ? this.ratingCountText.getResources().getString(R.string.tour_status_no_tour) : this.ratingCountText.getResources().getString(R.string.tour_status_tickets) : null;
      long labelDirty = dirtyFlags & 3L;
      boolean includesTicket;
      String typeLabel;
      boolean includesTour;
      if (labelDirty != 0L) {
         // includesTicket is true for TICKET_ONLY and TOUR_WITH_TICKET, and includesTour for
         // TOUR_ONLY and TOUR_WITH_TICKET. A TICKET_ONLY product therefore hides the thumbnail and
         // shows favoriteImage.
         if (isTicketOnly != 0) {
            includesTicket = true;
         } else {
            includesTicket = isTourWithTicket;
         }

         includesTour = isTourOnly != 0 ? true : isTourWithTicket;
         if (labelDirty != 0L) {
            dirtyFlags |= includesTicket ? 2048L : 1024L;
         }

         // Any type that includes a ticket gets product_type_tour_with_ticket, while TOUR_ONLY and
         // a null type get product_type_tour.
         typeLabel = this.discountText.getResources().getString(includesTicket ? R.string.product_type_tour_with_ticket : R.string.product_type_tour);
      } else {
         typeLabel = null;
         includesTicket = false;
         includesTour = false;
      }

      long textDirty = dirtyFlags & 3L;
      String typeDescription;
      boolean categoryVisible;
      if (textDirty != 0L) {
         // TOUR_ONLY uses tour_status_tour. Every other type falls back to ticketTypeText, which
         // is non-null here because 0x10 was set whenever mask 3 was dirty and the type was not
         // tour-only.
         typeDescription = isTourOnly != 0 ? this.ratingCountText.getResources().getString(R.string.tour_status_tour) : ticketTypeText;
         // The category shows only when it is non-null and non-empty: null fails hasCategory and
         // an empty string fails showCategory.
         categoryVisible = hasCategory != 0 ? showCategory : false;
      } else {
         typeDescription = null;
         categoryVisible = false;
      }

      // One mask guards all of these writes, so a pass never updates some of these views while
      // skipping others.
      if (textDirty != 0L) {
         ViewBindingAdapters.visibleGone(this.thumbnail, includesTour);
         TextViewBindingAdapter.setText(this.categoryText, ratingString);
         ViewBindingAdapters.visibleGone(this.categoryText, hasRating);
         TextViewBindingAdapter.setText(this.priceText, ratingsCountString);
         ViewBindingAdapters.visibleGone(this.priceText, hasRating);
         TextViewBindingAdapter.setText(this.expriceText, category);
         ViewBindingAdapters.visibleGone(this.expriceText, categoryVisible);
         TextViewBindingAdapter.setText(this.titleText, expriceFormatted);
         ViewBindingAdapters.visibleGone(this.titleText, hasDiscount);
         TextViewBindingAdapter.setText(this.discountText, typeLabel);
         // Visible only for TOUR_WITH_TICKET, and this pass gives the view no text.
         ViewBindingAdapters.visibleGone(this.discountPercentText, isTourWithTicket);
         TextViewBindingAdapter.setText(this.ratingCountText, typeDescription);
         TextViewBindingAdapter.setText(this.ticketText, priceFormatted);
         ViewBindingAdapters.visibleGone(this.ratingBar, hasRating);
         ViewBindingAdapters.visibleGone(this.favoriteImage, includesTicket);
         TextViewBindingAdapter.setText(this.footerText, title);
      }

      // one-time setup on the first binding pass
      if ((dirtyFlags & 2L) != 0L) {
         // Only invalidateAll() sets bit 2 here, so the strike-through is applied on full rebinds, not when
         // just bit 1 is set.
         ViewBindingAdapters.strikeThrough(this.titleText);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces the flags rather than ORing them. The value 2 lies in mask 3 and also triggers
         // the strike-through.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // executeBindings() registers no observable, so there are no local fields to react to.
      return false;
   }

   static {
      // Static initializers run in text order, so this block runs after the viewIdIndexMap
      // initializer above and the map exists before these puts.
      viewIdIndexMap.put(R.id.view_16_639, 13);
      viewIdIndexMap.put(R.id.view_18, 14);
      viewIdIndexMap.put(R.id.linear_layout_948, 15);
   }
}
