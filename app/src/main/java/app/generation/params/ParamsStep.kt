package app.generation.params

/** Where the parameters step goes once the route is built (generateRoute). */
enum class ParamsStep { OPEN_GENERATION_STEP }
