// Stand-in for the Mapbox Maps SDK's style Expression DSL (not served here): builds a style
// expression as its JSON-like list form, e.g. ["interpolate", ["linear"], ["zoom"], 0.0, 0.6, 20.0, 1.0].
package com.mapbox.maps.extension.style.expressions.generated

class Expression(val contents: List<Any>) {
    override fun toString(): String = contents.joinToString(prefix = "[", postfix = "]") {
        if (it is String) "\"$it\"" else it.toString()
    }

    open class ExpressionBuilder(protected val operator: String) {
        protected val arguments = mutableListOf<Any>()

        fun literal(value: Double) {
            arguments.add(value)
        }

        fun literal(value: Long) {
            arguments.add(value)
        }

        fun literal(value: String) {
            arguments.add(value)
        }

        fun literal(value: Boolean) {
            arguments.add(value)
        }

        open fun build(): Expression = Expression(listOf<Any>(operator) + arguments)
    }

    class InterpolatorBuilder(operator: String) : ExpressionBuilder(operator) {
        fun linear() {
            arguments.add(Expression(listOf("linear")))
        }

        fun exponential(base: Double) {
            arguments.add(Expression(listOf("exponential", base)))
        }

        fun zoom() {
            arguments.add(Expression(listOf("zoom")))
        }

        /** A stop: the block adds its input and output values. */
        fun stop(block: ExpressionBuilder.() -> Unit) {
            val stop = ExpressionBuilder("stop").apply(block)
            arguments.addAll(stop.build().contents.drop(1))
        }
    }

    companion object {
        @JvmStatic
        fun interpolate(block: InterpolatorBuilder.() -> Unit): Expression =
            InterpolatorBuilder("interpolate").apply(block).build()
    }
}
