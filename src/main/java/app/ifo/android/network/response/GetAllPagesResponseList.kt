/*
 * Gson target for one page record with its author, content blocks, categories, tags and
 * attributes. Gson fills fields by reflection without calling the constructor, so a key absent
 * from the reply leaves even a non-null property such as contents or authorData null. Content,
 * Categories, Tags and AttributesData have no fields, so each array element becomes an empty
 * object.
 */
package app.ifo.android.network.response

data class GetAllPagesResponseList(
    val link: String?,
    val id: Int?,
    val authorId: Int?,
    val featuredMediaId: Int?,
    val date: String?,
    val guid: String?,
    val modified: String?,
    val title: String?,
    val contents: ArrayList<Content>,
    val type: String?,
    val format: String?,
    val media: String?,
    val status: String?,
    val slug: String?,
    val urlPath: String?,
    val excerpt: String?,
    val parentId: Int?,
    val tagNames: ArrayList<String>,
    val author: String?,
    val permalink: String?,
    val template: String?,
    val meta: String?,
    val userId: Int?,
    val name: String?,
    val order: Int?,
    val menuOrder: Int?,
    val sortOrder: Int?,
    val revision: Int?,
    val version: Int?,
    val authorData: AuthorData,
    val commentCount: Int?,
    val comment: String?,
    val categories: ArrayList<Categories>,
    val sticky: Boolean?,
    val isFeatured: Boolean?,
    val thumbnail: String?,
    val tags: ArrayList<Tags>,
    val keywords: ArrayList<String>,
    val attributes: ArrayList<AttributesData>
)

/**
 * Nested author object, read from the keys id, avatar, first_name and last_name.
 */
data class AuthorData(val id: String, val avatar: String?, val firstName: String?, val lastName: String?)

class Content

class Categories

class Tags

class AttributesData
