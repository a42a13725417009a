/*
 * Wraps a bonus screen's ConstraintLayout root and its SpayBonusCompositeView so both reach
 * callers through one ViewBindingSource object.
 */
package payment.spay;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import spay.sdk.view.SpayBonusCompositeView;

import viewbinding.ViewBindingSource;

/**
 * Holds the root layout and bonus view, both set once at construction.
 */
public final class SpayBonusBinding implements ViewBindingSource {
  public final ConstraintLayout root;
  
  public final SpayBonusCompositeView bonusView;
  
  public SpayBonusBinding(ConstraintLayout paramConstraintLayout, SpayBonusCompositeView paramSpayBonusCompositeView) {
    this.root = paramConstraintLayout;
    this.bonusView = paramSpayBonusCompositeView;
  }
  
  @Override
  public final View getRoot() {
    // Returns the same root passed to the constructor, with no cast or lookup.
    return this.root;
  }
}
