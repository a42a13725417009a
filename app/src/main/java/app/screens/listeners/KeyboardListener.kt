package app.screens.listeners

import agreement.AuthViewModel

/**
 * AuthViewModel's `listener`: it is made with its view model; no file of the tree calls a member
 * of it.
 */
class KeyboardListener(val viewModel: AuthViewModel)
