/*
 * Makes Gson skip every field marked with the Exclude annotation while letting every class
 * through, once it is registered on a Gson builder.
 */
package com.nordator.app.presentation.screens.city.data

import exclusion.Exclude
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class AnnotationExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(attr: FieldAttributes): Boolean {
        return attr.getAnnotation(Exclude::class.java) != null
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }

}
