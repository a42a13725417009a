/*
 * Shows chosen photos as cards, each with a bitmap and a control that removes it. The public
 * photos list is the adapter's only data and is read directly by getItemCount and
 * onBindViewHolder, so a change made to it elsewhere reaches the screen only through a notify
 * call.
 */
package com.nordator.app.presentation.common

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageCardBinding
import java.util.ArrayList

/**
 * Adapter for the list of added photos.
 */

class AddedPhotoAdapter : RecyclerView.Adapter<AddedPhotoAdapter.AddedPhotoViewHolder>() {
    val photos: ArrayList<Bitmap> = ArrayList()

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: AddedPhotoViewHolder, position: Int) {
        // clipToOutline crops the bitmap to the view's outline, such as a rounded background,
        // instead of its rectangle.
        holder.binding.rightImage.setImageBitmap(photos[position])
        holder.binding.rightImage.clipToOutline = true
        holder.binding.leftImage.setOnClickListener {
            // The position is read at click time, not taken from the bind, because earlier
            // removals shift rows: after removing row 0 of 3, the holder bound at 2 now sits at 1.
            // NO_POSITION means the holder is leaving the list, so nothing is removed.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                photos.removeAt(adapterPosition)
                notifyItemRemoved(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddedPhotoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ImageCardBinding>(inflater, com.nordator.app.R.layout.item_chosen_photo, parent, false)
        return AddedPhotoViewHolder(binding)
    }

    /** The view model's progress: the cards are drawn again when it changes. */
    fun setProgress(progress: androidx.databinding.ObservableField<Int>) = notifyDataSetChanged()

    inner class AddedPhotoViewHolder(
        val binding: ImageCardBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
