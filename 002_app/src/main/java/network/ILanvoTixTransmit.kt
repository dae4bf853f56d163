package network

/**
 * A host the network layer sends to: its base URL (domain) and the name (key) requests pick it by.
 */
interface ILanvoTixTransmit {
    val domain: String
    val key: String
}
