/*
 * Holds the same page fields as GetAllPagesResponseList, except that the author's first and last
 * name sit directly on it in place of authorData, and format, template and meta are absent.
 */
package model

import app.ifo.android.network.response.AttributesData
import app.ifo.android.network.response.Categories
import app.ifo.android.network.response.Content
import app.ifo.android.network.response.Tags

/**
 * Its collections are read-only List types, where the response class uses ArrayList.
 */
data class PageDto(
    val link: String?,
    val id: Int?,
    val authorId: Int?,
    val featuredMediaId: Int?,
    val date: String?,
    val guid: String?,
    val modified: String?,
    val title: String?,
    val contents: List<Content>,
    val type: String?,
    val media: String?,
    val status: String?,
    val slug: String?,
    val urlPath: String?,
    val excerpt: String?,
    val parentId: Int?,
    val tagNames: List<String>,
    val author: String?,
    val permalink: String?,
    val userId: Int?,
    val name: String?,
    val order: Int?,
    val menuOrder: Int?,
    val sortOrder: Int?,
    val revision: Int?,
    val version: Int?,
    val firstName: String?,
    val lastName: String?,
    val commentCount: Int?,
    val comment: String?,
    val categories: List<Categories>,
    val sticky: Boolean?,
    val isFeatured: Boolean?,
    val thumbnail: String?,
    val tags: List<Tags>,
    val keywords: List<String>,
    val attributes: List<AttributesData>
)
