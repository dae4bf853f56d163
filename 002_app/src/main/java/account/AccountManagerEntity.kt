/*
 * One bindable row pairing an account action with icon and text integers.
 */
package account

import app.demo.binding.BindableItem

data class AccountManagerEntity(
    val type: AccountAction,
    val iconDrawable: Int,
    val text: Int
) : BindableItem
