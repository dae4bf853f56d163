package account;

/**
 * Actions for the current account. Reordering the constants changes their ordinal values.
 */
public enum AccountAction {
    // 切换账户
    SwitchAccount,
    // 退出登录
    Logout,
}
