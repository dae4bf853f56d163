package app.demo.binding

/**
 * An entry of a data-bound item list (tabs, options, filters); the layout binds its fields.
 */
interface BindableItem
