/*
 * Converts a store review to the author Review, wrapping name and avatar in a User and passing
 * date unchanged as creationTs.
 */
@file:JvmName("ReviewKt")

package com.nordator.app.network.data.store.response

import com.nordator.app.network.data.author.User
import com.nordator.app.network.data.author.Review as ItemReview

fun Review.toItemReview(): ItemReview = ItemReview(
    user = User(firstName = this.name, avatar = this.avatar),
    text = this.text,
    rating = this.rating,
    creationTs = this.date
)
