/*
 * Moves list items whose pkg matches one of the given names to the front, in the same order as
 * names.
 */
package app.ordering2

import platform.PlatformBean

class ExcludedPackageFilter(names: Array<String>) {
    @JvmField
    val names: Array<String> = names
    fun <T : PlatformBean> moveToFront(oldPkgList: List<T>): List<T> {
        val newPkgList = oldPkgList.toMutableList()
            // Walking names backwards leaves the first name at index 0; e.g. names [a,b] turn
            // [x,b,a] into [b,x,a] and then into [a,b,x].
            for (name in names.reversed()) {
                val pkg = newPkgList.firstOrNull {
                    it.pkg == name
                }
                if (pkg != null) {
                    newPkgList.remove(pkg)
                    newPkgList.add(0, pkg)
                }
            }
        return newPkgList
    }
}
