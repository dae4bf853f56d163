package account

/**
 * The account manager page's data type; the page reads the account from the user-info store.
 */
class AccountManagerData
