package com.lormero.sdk.core;

import android.widget.RatingBar;

import androidx.databinding.adapters.RatingBarBindingAdapter;

/** The short name of data binding's RatingBarBindingAdapter: H = setRating. */
public final class q_2 {
    private q_2() {
    }

    public static void H(RatingBar view, float rating) {
        RatingBarBindingAdapter.setRating(view, rating);
    }
}
