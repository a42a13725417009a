package generation

/** The themes step's name for the generation steps' view model (its themes, loadThemes, toggleTheme). */
typealias AfterGenerationMapViewModel = app.generation.state.OnDemandMapViewModel
