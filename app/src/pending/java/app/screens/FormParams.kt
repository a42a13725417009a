/*
 * Holds a list of entries that addParam fills with key=value strings and that findAssignable
 * searches as source and target class pairs.
 */
package app.screens

import params.ParamSink
import registry.AssignablePair
import java.net.URLEncoder
import java.util.Locale

class FormParams : ParamSink
{
    val entries: ArrayList<Any>

    constructor(kind: Int)
    {
        this.entries = ArrayList()
    }

    // A null list becomes empty; otherwise entries is a copy, so later changes to the given list
    // do not show here.
    constructor(list: List<Any>?)
    {
        val safe = list ?: ArrayList(0)
        this.entries = ArrayList(safe)
    }

    // Keeps the given list itself, so this object and the caller see each other's changes.
    constructor(entries: ArrayList<Any>)
    {
        this.entries = entries
    }

    override fun addParam(key: String?, value: String)
    {
        // Only the value is form-encoded as UTF-8: key q and value a b give q=a+b, and a null key
        // is written as null.
        val encoded = String.format(
            Locale.US, "%s=%s", key,
            URLEncoder.encode(value, "UTF-8")
        )
        entries.add(encoded)
    }

    // Returns observerClass once if it is a supertype of workerClass, else once per pair whose
    // source is a worker supertype and whose target is an observer subtype, so duplicates can
    // occur.
    @Synchronized
    fun findAssignable(workerClass: Class<*>, observerClass: Class<*>): ArrayList<Any>
    {
        val result = ArrayList<Any>()
        if (observerClass.isAssignableFrom(workerClass))
        {
            result.add(observerClass)
            return result
        }

        for (item in entries as ArrayList<AssignablePair>)
        {
            if (item.source.isAssignableFrom(workerClass) && observerClass.isAssignableFrom(item.target))
            {
                result.add(observerClass)
            }
        }
        return result
    }
}
