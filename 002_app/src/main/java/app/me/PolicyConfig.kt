package app.me

/**
 * 隐私政策页面地址配置
 */
class PolicyConfig : SecurityFunction("policy")
