package o6

/** The signed-in admin. */
data class AdminSession(val userId: String)
