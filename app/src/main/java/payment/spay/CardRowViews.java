/*
 * Holds the views of one card row from one of three layouts, tagged by variant. bindWallet and
 * bindWithCardLogo look up each required child by resource ID inside a given root. Each stops at
 * the first missing child and otherwise builds an instance with variant 1 or 0. The first
 * constructor takes an already found CardRowLayout and its children and sets variant 2. getRoot
 * reads variant to cast root back to the layout type it came from.
 */
package payment.spay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.evtatia.sdk.kassa.payments.R;

import spay.sdk.view.CardLogoCompositeView;

import androidx.viewbinding.ViewBinding;
import bindings.ViewLookup;
import widget.CardRowLayout;

public final class CardRowViews implements ViewBinding {
  /**
   * Set to 0 by bindWithCardLogo, 1 by bindWallet and 2 by the first constructor; getRoot reads it
   * to choose the cast for root.
   */
  public final int variant;
  
  public final ViewGroup root;
  
  /**
   * Typed as View because it holds a CardLogoCompositeView in variants 0 and 1 but a plain
   * TextView in variant 2.
   */
  public final View cardLogo;
  
  public final TextView primaryText;
  
  public final TextView secondaryText;
  
  public final AppCompatImageView moreCardsIcon;
  
  /**
   * Takes a CardRowLayout root with three text views and the icon; the first TextView becomes
   * cardLogo.
   */
  public CardRowViews(CardRowLayout paramCardRowLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, AppCompatImageView paramAppCompatImageView) {
    this.variant = 2;
    this.root = paramCardRowLayout;
    this.cardLogo = paramTextView1;
    this.primaryText = paramTextView2;
    this.secondaryText = paramTextView3;
    this.moreCardsIcon = paramAppCompatImageView;
  }
  
  /**
   * Parameter order differs from field order: the icon comes first and the root fourth, and the
   * caller's int becomes variant.
   */
  public CardRowViews(AppCompatImageView paramAppCompatImageView, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, ConstraintLayout paramConstraintLayout, CardLogoCompositeView paramCardLogoCompositeView, int paramInt) {
    this.variant = paramInt;
    this.root = paramConstraintLayout;
    this.cardLogo = paramCardLogoCompositeView;
    this.moreCardsIcon = paramAppCompatImageView;
    this.primaryText = paramAppCompatTextView1;
    this.secondaryText = paramAppCompatTextView2;
  }
  
  public static CardRowViews bindWallet(View paramView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException rather than the missing-view error.
    ConstraintLayout constraintLayout = (ConstraintLayout)paramView;
    // i always holds the ID currently being looked up, so when a lookup returns null the exception
    // below names exactly that view.
    int i = R.id.spay_silcw_compound_wallet_iv_more_cards;
    AppCompatImageView appCompatImageView = (AppCompatImageView)ViewLookup.findChildViewById(paramView, i);
    if (appCompatImageView != null) {
      i = R.id.spay_silcw_tv_wallet_amount;
      AppCompatTextView appCompatTextView1 = (AppCompatTextView)ViewLookup.findChildViewById(paramView, i);
      if (appCompatTextView1 != null) {
        i = R.id.spay_silcw_tv_wallet_card_info;
        AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewLookup.findChildViewById(paramView, i);
        if (appCompatTextView2 != null) {
          i = R.id.spay_silcw_wallet_logo_cv;
          CardLogoCompositeView cardLogoCompositeView = (CardLogoCompositeView)ViewLookup.findChildViewById(paramView, i);
          // Example: if the amount text is missing, i still equals spay_silcw_tv_wallet_amount
          // when control falls through to the throw.
          if (cardLogoCompositeView != null)
            return new CardRowViews(appCompatImageView, appCompatTextView1, appCompatTextView2, constraintLayout, cardLogoCompositeView, 1); 
        } 
      } 
    } 
    // Reached only when a lookup returned null; getResourceName turns the ID in i into its
    // resource name for the message.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static CardRowViews bindWithCardLogo(View paramView) {
    int i = R.id.spay_silsc_card_logo_cv;
    CardLogoCompositeView cardLogoCompositeView = (CardLogoCompositeView)ViewLookup.findChildViewById(paramView, i);
    if (cardLogoCompositeView != null) {
      // Here the logo is looked up before the root cast, so a missing logo is reported even when
      // the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout)paramView;
      i = R.id.spay_silsc_iv_more_cards;
      AppCompatImageView appCompatImageView = (AppCompatImageView)ViewLookup.findChildViewById(paramView, i);
      if (appCompatImageView != null) {
        i = R.id.spay_silsc_tv_card_description;
        AppCompatTextView appCompatTextView1 = (AppCompatTextView)ViewLookup.findChildViewById(paramView, i);
        if (appCompatTextView1 != null) {
          i = R.id.spay_silsc_tv_card_title;
          AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewLookup.findChildViewById(paramView, i);
          // Description and title are passed in that order, so primaryText gets
          // tv_card_description and secondaryText gets tv_card_title.
          if (appCompatTextView2 != null)
            return new CardRowViews(appCompatImageView, appCompatTextView1, appCompatTextView2, constraintLayout, cardLogoCompositeView, 0); 
        } 
      } 
    } 
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  public final View getRoot() {
    // Variants 0 and 1 cast root to ConstraintLayout; any other value, including 2, casts it to
    // CardRowLayout.
    switch (this.variant) {
      case 0:
        return (ConstraintLayout)this.root;
      case 1:
        return (ConstraintLayout)this.root;
      default:
        return (CardRowLayout)this.root;
    } 
  }
}
