/*
 * Adapter for answer buttons whose last position stands for a reset action. Each row inflates a
 * ButtonStateBinding, and a position's item ID is the hash of its option text, or of "RESET" at
 * the last index.
 */
package com.nordator.app.presentation.tour.code

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonStateBinding

class AnswerAdapter : RecyclerView.Adapter<AnswerAdapter.AnswerHolder>() {

    /**
     * The options to show; none are given, so the adapter shows no items.
     */
    private var optionsList: List<String> = emptyList()

    class AnswerHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ButtonStateBinding.inflate(layoutInflater, parent, false)
        return AnswerHolder(binding.root)
    }

    override fun getItemId(position: Int): Long {
        // With options a, b, c, positions 0 and 1 get the hashes of a and b, and position 2 gets
        // the hash of RESET rather than of c. An empty list has lastIndex -1, so no position
        // reaches this.
        return when(position){
            (optionsList).lastIndex -> "RESET"
            else -> optionsList[position]
        }.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        // The count includes the last slot, so the reset entry replaces the final option instead
        // of adding a row.
        return optionsList.size
    }

    override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            val clickedItem = when(position){
                (optionsList).lastIndex -> "RESET"
                else -> optionsList[position]
            }
        }
    }
}
