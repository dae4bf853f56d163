/*
 * Wraps a Gson JsonElement and reads it as int, long, string, boolean or object without letting
 * errors escape. Numbers and booleans are read directly, strings holding a number or boolean are
 * parsed, and anything else gives 0, false or the element's JSON text. Each mismatch goes through
 * report, which does nothing. Each getObject overload stores its first non-null result in its own
 * field and returns it on every later call, whatever class or type is then passed, so one wrapper
 * should be mapped to one class and one type.
 */
package app.json2

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

internal class JsonWrapper(val element: JsonElement) : JsonSource {
  /**
   * Filled only on success with a non-null result, so a failed or null mapping is tried again on
   * the next call.
   */
  private var cachedByClass: Any? = null
  private var cachedByType: Any? = null

  override val int: Int
    get() {
      if (element.isJsonPrimitive) {
        val primitive = element as JsonPrimitive
        if (primitive.isNumber) {
          return primitive.asInt
        }
        if (primitive.isString) {
          var result = 0
          try {
            // E.g. "42" gives 42, while " 42" or "4.2" throws and yields 0.
            result = primitive.asString.toInt()
          } catch (e: NumberFormatException) {
            report("int", element, e.toString())
          }
          return result
        }
      }
      report("int", element)
      return 0
    }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getObject(classOfT: Class<T>): T {
    val cached = this.cachedByClass
    if (cached != null) {
      return cached as T
    }
    var result: T? = null
    try {
      result = JsonSource.gson.fromJson(element, classOfT)
      cachedByClass = result
    } catch (e: Exception) {
      report("object", element, e.toString())
    }
    // If mapping failed, result is still null and is returned cast to T, even where T is a
    // non-null type.
    return result as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getObject(typeOfT: Type): T {
    val cached = this.cachedByType
    if (cached != null) {
      return cached as T
    }
    var result: T? = null
    try {
      result = JsonSource.gson.fromJson<T>(element, typeOfT)
      cachedByType = result
    } catch (e: Exception) {
      report("object", element, e.toString())
    }
    return result as T
  }

  override val long: Long
    get() {
      if (element.isJsonPrimitive) {
        val primitive = element as JsonPrimitive
        if (primitive.isNumber) {
          return primitive.asLong
        }
        if (primitive.isString) {
          var result = 0L
          try {
            result = primitive.asString.toLong()
          } catch (e: NumberFormatException) {
            report("long", element, e.toString())
          }
          return result
        }
      }
      report("long", element)
      return 0L
    }

  override val string: String
    get() {
      if (element.isJsonPrimitive) {
        val primitive = element as JsonPrimitive
        if (primitive.isString) {
          return primitive.asString
        }
      }
      report("string", element)
      // Numbers, JSON null and objects all land here and return their JSON text, e.g. the number 5
      // gives "5".
      return element.toString()
    }

  override val boolean: Boolean
    get() {
      if (element.isJsonPrimitive) {
        val primitive = element as JsonPrimitive
        if (primitive.isBoolean) {
          return primitive.asBoolean
        }
        if (primitive.isString) {
          var result = false
          try {
            // Kotlin's toBoolean is true only for "true" in any letter case, so "yes" or "1" give
            // false without an exception.
            result = primitive.asString.toBoolean()
          } catch (e: Exception) {
            report("boolean", element, e.toString())
          }
          return result
        }
      }
      report("boolean", element)
      return false
    }

  override fun toString() = element.toString()

  companion object {
    fun report(type: String, value: JsonElement, msg: String = "") {
      // Intentionally empty: values that don't fit the requested type are not reported.
    }
  }
}
