package com.ixvonex.network_interface

/**
 * The own server's reply envelope: status (1 = success) and message; T is the payload's type.
 */
interface IModel<T> {
    val msg: String
    val status: Int
}
