/*
 * Read-only view of one JSON value as a primitive or a Gson-mapped object, with one shared Gson
 * instance.
 */
package app.json2

import com.google.gson.Gson
import java.lang.reflect.Type

interface JsonSource {
  val int: Int
  val long: Long
  val string: String
  val boolean: Boolean

  fun <T> getObject(typeOfT: Type): T
  fun <T> getObject(classOfT: Class<T>): T

  companion object JsonDefaults {
    val gson: Gson = Gson()
  }
}
