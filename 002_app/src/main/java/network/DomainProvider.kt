package network

/**
 * A server the app talks to: its base URL and the domain name requests use to pick it.
 */
interface DomainProvider {
    val domain: String
    val appMainDomain: String
}
