package icon

/**
 * A feed group's icon, stored by its ordinal.
 */
enum class IconSource {
    ALL,
}
