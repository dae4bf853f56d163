package app.files

/**
 * The stored scripts' encoding: each byte XORed with the key, repeated.
 */
fun xorByteArr(data: ByteArray, key: ByteArray): ByteArray =
    ByteArray(data.size) { (data[it].toInt() xor key[it % key.size].toInt()).toByte() }
