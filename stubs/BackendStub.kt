/*
 * Stand-in for the app's backend, for the tests: an HTTP server (the JDK's com.sun.net.httpserver
 * with Gson) on the port of AppConfig.BASE_URL that keeps users, access tokens and refresh tokens
 * in memory.
 */
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import config.AppConfig
import java.net.InetSocketAddress
import java.net.URI
import java.util.UUID

object BackendStub {
    private val gson = Gson()
    private val users = mutableListOf<MutableMap<String, String>>()
    private val tokens = mutableSetOf<String>()
    private val refreshTokens = mutableSetOf<String>()
    private var server: HttpServer? = null

    fun start() {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress(URI(AppConfig.BASE_URL).port), 0).apply {
            createContext("/") { exchange -> exchange.use { reply(it) } }
            start()
        }
    }

    private fun reply(exchange: HttpExchange) {
        val body = gson.fromJson(exchange.requestBody.reader(), Map::class.java)
            ?.entries?.associate { "${it.key}" to "${it.value}" }.orEmpty()
        val (code, answer) = answer(exchange, body)
        val bytes = gson.toJson(answer).toByteArray()
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun newToken(into: MutableSet<String>) = UUID.randomUUID().toString().also { into += it }

    private fun error(code: Int, message: String) = code to mapOf("message" to message)

    private fun user(key: String, value: String?) = users.find { it[key] == value }

    private fun answer(exchange: HttpExchange, body: Map<String, String>): Pair<Int, Any> {
        val headers = exchange.requestHeaders
        val path = exchange.requestURI.path
        val key = headers.getFirst("key")
        if (path == "/tokens") {
            if (headers.getFirst("AmsClientID").isNullOrEmpty() || headers.getFirst("AmsClientSecret").isNullOrEmpty()) {
                return error(401, "client id and secret required")
            }
            return 200 to mapOf("token_type" to "Bearer", "access_token" to newToken(tokens))
        }
        if (path == "/user/logout") {
            return if (refreshTokens.remove(key)) 200 to mapOf("message" to "logged out") else error(401, "unknown refresh token")
        }
        val token = headers.getFirst("Authorization")?.substringAfter(' ') ?: key
        if (token !in tokens) return error(401, "unknown token")
        val email = body["email_address"]
        return when (path) {
            "/user/register" -> when {
                email.isNullOrEmpty() || body["password"].isNullOrEmpty() -> error(400, "email and password required")
                user("email_address", email) != null -> error(409, "email taken")
                else -> {
                    val user = (body + ("user_id" to UUID.randomUUID().toString())).toMutableMap()
                    users += user
                    200 to user - "password" + ("refresh_token" to newToken(refreshTokens))
                }
            }
            "/user/login" -> users.find { it["email_address"] == email && it["password"] == body["password"] }
                ?.let { 200 to it - "password" + ("refresh_token" to newToken(refreshTokens)) }
                ?: error(401, "wrong email or password")
            "/user/verify", "/user/forgot-password" ->
                if (user("email_address", email) != null) 200 to mapOf("email_address" to email) else error(404, "no such user")
            "/admin/logout" -> tokens.remove(token).let { 200 to mapOf("message" to "logged out") }
            "/admin/users" -> {
                val page = exchange.requestURI.query.substringAfter("page=").toInt()
                200 to users.drop((page - 1) * 20).take(20).map { it - "password" }
            }
            "/user/profile", "/user/password" -> {
                val user = user("user_id", key) ?: return error(404, "no such user")
                when (path) {
                    "/user/password" -> if (user["password"] != body["current_password"]) return error(401, "wrong password")
                        else user["password"] = body["new_password"].orEmpty()
                    "/user/profile" -> if (exchange.requestMethod == "PUT") user += body
                        else if (exchange.requestMethod == "DELETE") users -= user.also { refreshTokens -= headers.getFirst("refresh_token") }
                }
                200 to user - "password"
            }
            else -> error(404, "no such call")
        }
    }
}
