/*
 * One user, as the profile calls and the admin user list return it.
 */
package app.ifo.android.network.models.userProfile

data class ProfileData(
    val userId: String?,
    val emailAddress: String?,
    val firstName: String?,
    val lastName: String?
)
