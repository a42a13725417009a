package app.route

import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg

/**
 * Text transforms: a step's name, a leg's step names joined together,
 * or a string wrapped in parentheses, chosen by [kind].
 */
internal class RouteStepFormatter(private val kind: Int) : Function1<Any?, String> {
    /**
     * Each kind expects a different item type, and a mismatched item throws a ClassCastException.
     */
    override fun invoke(item: Any?): String {
        return when (kind) {
            0 -> {
                item as LegStep
                // A step with no name gives an empty string.
                item.name() ?: ""
            }

            1 -> {
                // Step names are joined with the default comma separator, and a leg with no steps
                // gives an empty string.
                item as RouteLeg
                (item.steps()?.joinToString(transform = STEP_NAME) ?: "")
            }

            else -> "(${item as String})"
        }
    }

    /**
     * These shared instances hold no state, so one of each kind is reused everywhere.
     */
    companion object {
        @JvmField
        val STEP_NAME: RouteStepFormatter = RouteStepFormatter(0)

        @JvmField
        val JOIN_STEP_NAMES: RouteStepFormatter = RouteStepFormatter(1)

        @JvmField
        val PARENTHESIZE: RouteStepFormatter = RouteStepFormatter(2)
    }
}
