/*
 * Wraps a Gson-mapped response that carries a message, a status code and an optional typed
 * payload, and exposes msg and status through IModel.
 */
package com.ixvonex.activation_impl.entity

import com.google.gson.annotations.SerializedName
import com.ixvonex.network_interface.IModel

data class ResponseEntity<T>(
        @SerializedName("msg")
        override val msg: String = "",
        @SerializedName("status")
        override val status: Int = 0,
        @SerializedName("data")
        val data: T? = null
) : IModel<T>
