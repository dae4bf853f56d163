/*
 * Abstract base that holds a mutable SparseIntArray of layouts, which starts out empty.
 */
package app.layout

import android.util.SparseIntArray

abstract class LayoutMapping<T>(var layouts:SparseIntArray= SparseIntArray())
