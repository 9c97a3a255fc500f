package recommendation

/**
 * The flag sent with each recommendation action, which the viewdetail route takes as isLogin. The
 * tree keeps no personalization setting, so the repository module answers with the login
 * (UserLocalDataSource.isLoggedIn).
 */
fun interface PersonalizationChecker {
    fun isEnabled(): Boolean
}
