package bottomtab

/**
 * The model type of the bottom tab bar's view model; the bar keeps one for its lifetime.
 */
class TabNavigator
