package viewconfig

/**
 * Marks a page that configures a list layout (see SubscriptionViewConfig).
 */
interface ViewConfig
