/*
 * Builds the common request headers and converts stored page records into page response objects.
 * The API service and auxiliary API are internal, so callers such as GetTokensContinuation can
 * reach them. defaultHeaders creates a new map on every call, so GetTokensContinuation can add its
 * client secret without affecting later requests. The page conversion is a private extension on
 * PageDto.
 */
package repository

import app.ifo.android.base.AppDatabase
import app.ifo.android.network.response.AttributesData
import app.ifo.android.network.response.AuthorData
import app.ifo.android.network.response.Categories
import app.ifo.android.network.response.Content
import app.ifo.android.network.response.GetAllPagesResponseList
import app.ifo.android.network.response.Tags
import base.BaseRepository
import config.AppConfig
import config.StoredValues
import model.PageDto
import network.AppApiService
import network.AuxiliaryApi

/**
 * This class is used for fetching the data using the API service.
 */
class SplashRepository(
    internal val api: AppApiService,
    private val database: AppDatabase,
    internal val auxiliaryApi: AuxiliaryApi
) : BaseRepository() {

    private val demoMode = AppConfig.IS_DEMO

    /**
     * This method used for converting the PagesDto into [GetAllPagesResponseList].
     *
     * @param [PageDto].
     * @return [GetAllPagesResponseList].
     */
    private fun PageDto.toAllPagesResponse(): GetAllPagesResponseList {
        // Fields are passed by position, so their order must match the GetAllPagesResponseList
        // constructor. Three slots receive null, and the author is built from userId, firstName
        // and lastName with a null second field.
        return GetAllPagesResponseList(
            this.link,
            this.id,
            this.authorId,
            this.featuredMediaId,
            this.date,
            this.guid,
            this.modified,
            this.title,
            this.contents as ArrayList<Content>,
            this.type,
            null,
            this.media,
            this.status,
            this.slug,
            this.urlPath,
            this.excerpt,
            this.parentId,
            this.tagNames as ArrayList<String>,
            this.author,
            this.permalink,
            null,
            null,
            this.userId,
            this.name,
            this.order,
            this.menuOrder,
            this.sortOrder,
            this.revision,
            this.version,
            AuthorData(this.userId.toString(), null, this.firstName, this.lastName),
            this.commentCount,
            this.comment,
            this.categories as ArrayList<Categories>,
            this.sticky,
            this.isFeatured,
            this.thumbnail,
            this.tags as ArrayList<Tags>,
            this.keywords as ArrayList<String>,
            this.attributes as ArrayList<AttributesData>
        )
    }

    /**
     * This method used to provide header for API request.
     *
     * @return [HashMap].
     */
    internal fun defaultHeaders(): HashMap<String, String> {
        // A new map per call lets callers add headers, such as the client secret, without changing
        // other requests.
        val defaultHeaders = HashMap<String, String>()
        defaultHeaders["Content-Type"] = "application/json"
        defaultHeaders["Accept"] = "application/json"
        defaultHeaders["X-App-Device-Type"] = "android"
        try {
            val versionName = "1.0.0"
            defaultHeaders["X-App-Ver"] = versionName
        } catch (e: Exception) {
            defaultHeaders["X-App-Ver"] = "1.0.0"
        }
        defaultHeaders["X-App-Code-Ver"] = "1.1.21"
        // Device and client ids are read from StoredValues on each call, so later changes show up
        // in the next request's headers.
        defaultHeaders["UDID"] = StoredValues.deviceId
        defaultHeaders["AmsClientID"] = StoredValues.clientId
        // When StoredValues.isDemo is false, the demo token key is left out entirely rather than sent empty.
        if (StoredValues.isDemo) {
            defaultHeaders["X-App-Demo-Token"] = "DEMO_TOKEN_PLACEHOLDER"
        }
        return defaultHeaders
    }
}
