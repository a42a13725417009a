/*
 * Adds a footer to a paged list that shows the placeholder layout. The binding does nothing, so
 * the footer looks the same for every load state. LoadStateAdapter shows the footer only while
 * loading or after an error.
 */
package com.nordator.app.presentation.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.R
import app.databinding.PlaceholderBinding

class CustomLoadStateAdapter : LoadStateAdapter<CustomLoadStateAdapter.LoadingStateViewHolder>() {
    override fun onBindViewHolder(holder: LoadingStateViewHolder, loadState: LoadState) =
        Unit

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadingStateViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        val placeholderBinding = DataBindingUtil.inflate<PlaceholderBinding>(
            inflater,
            R.layout.placeholder, parent, false
        )

        return LoadingStateViewHolder(placeholderBinding.root)
    }

    class LoadingStateViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
