/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the streamer's local HTTP server, a java.net.ServerSocket on 127.0.0.1:port with one thread per
 * connection (GET/HEAD, Connection: close). It serves
 *   /<name>/<href>   the resource at href of the EPUB added with addEpub(publication, container, "/<name>", …)
 *   /assets/<file>   the custom resources given to loadCustomResource.
 * Into (X)HTML pages it injects, before </head>: a small reader style sheet that applies the
 * reader's CSS user properties (font size, appearance, scroll or paginated columns, …), a
 * <script>/<link> tag per custom resource, and on <html> the user properties read from the
 * UserProperties.json file given to addEpub (a JSON array of {name, value}).
 * Like the toolkit's, it serves nothing until start() is called.
 */
package org.readium.r2.streamer.server

import android.content.Context
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.readium.r2.shared.Injectable
import org.readium.r2.shared.publication.Publication
import org.readium.r2.streamer.container.Container
import org.readium.r2.streamer.container.mediaTypeOf

class Server(val port: Int, @Suppress("UNUSED_PARAMETER") context: Context) {

    private class Served(val publication: Publication, val container: Container, val userPropertiesPath: String?)

    private val publications = ConcurrentHashMap<String, Served>()
    private val customResources = Collections.synchronizedMap(LinkedHashMap<String, Pair<ByteArray, Injectable>>())
    private val clients: MutableSet<Socket> = Collections.newSetFromMap(ConcurrentHashMap())

    @Volatile
    private var serverSocket: ServerSocket? = null

    val isAlive: Boolean
        get() = serverSocket?.isClosed == false

    @Throws(IOException::class)
    fun start() {
        if (isAlive) return
        val socket = ServerSocket().apply {
            reuseAddress = true
            bind(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port))
        }
        serverSocket = socket
        Thread({
            while (!socket.isClosed) {
                val client = try {
                    socket.accept()
                } catch (e: IOException) {
                    break
                }
                Thread({ handle(client) }, "r2-server-connection").apply { isDaemon = true }.start()
            }
        }, "r2-server").apply { isDaemon = true }.start()
    }

    fun closeAllConnections() {
        serverSocket?.close()
        serverSocket = null
        clients.toList().forEach { runCatching { it.close() } }
        clients.clear()
    }

    /** Serves the EPUB under "/<fileName>"; userPropertiesPath is read again on every page served. */
    fun addEpub(publication: Publication, container: Container, fileName: String, userPropertiesPath: String?) {
        publications[fileName.trim('/')] = Served(publication, container, userPropertiesPath)
    }

    /** Serves the stream's bytes at /assets/<fileName> and links them from every page served. */
    fun loadCustomResource(inputStream: InputStream, fileName: String, injectable: Injectable) {
        customResources[fileName] = inputStream.use { it.readBytes() } to injectable
    }

    private fun handle(socket: Socket) {
        clients.add(socket)
        try {
            socket.use {
                val input = BufferedInputStream(socket.getInputStream())
                val request = readLine(input)?.split(' ') ?: return
                while (readLine(input)?.isNotEmpty() == true) Unit // headers are not needed
                val method = request.getOrNull(0).orEmpty()
                val path = try {
                    URLDecoder.decode(request.getOrNull(1).orEmpty().substringBefore('?').replace("+", "%2B"), "UTF-8")
                } catch (e: IllegalArgumentException) {
                    ""
                }
                val (status, type, body) = if (method == "GET" || method == "HEAD") respond(path)
                else Triple("405 Method Not Allowed", "text/plain", ByteArray(0))
                val out = socket.getOutputStream()
                out.write(
                    ("HTTP/1.1 $status\r\nContent-Type: $type\r\nContent-Length: ${body.size}\r\n" +
                        "Access-Control-Allow-Origin: *\r\nConnection: close\r\n\r\n").toByteArray(Charsets.ISO_8859_1)
                )
                if (method != "HEAD") out.write(body)
                out.flush()
            }
        } catch (e: IOException) {
            // the client went away
        } finally {
            clients.remove(socket)
        }
    }

    private fun respond(path: String): Triple<String, String, ByteArray> {
        val notFound = Triple("404 Not Found", "text/plain", "Not found: $path".toByteArray())
        if (path.startsWith("/assets/")) {
            val (bytes, _) = customResources[path.removePrefix("/assets/")] ?: return notFound
            return Triple("200 OK", mediaTypeOf(path), bytes)
        }
        val name = path.removePrefix("/").substringBefore('/')
        val served = publications[name] ?: return notFound
        val href = path.removePrefix("/$name")
        val bytes = try {
            served.container.data(href)
        } catch (e: Exception) {
            return notFound
        }
        val publication = served.publication
        val type = (publication.readingOrder + publication.resources).firstOrNull { it.href == href }?.type
            ?: mediaTypeOf(href)
        return if (type == "text/html" || type == "application/xhtml+xml") {
            Triple("200 OK", "$type; charset=utf-8", inject(String(bytes, Charsets.UTF_8), served).toByteArray())
        } else {
            Triple("200 OK", type, bytes)
        }
    }

    private fun inject(html: String, served: Served): String {
        val head = StringBuilder("<style type=\"text/css\">").append(READER_CSS).append("</style>")
        synchronized(customResources) { customResources.entries.toList() }.forEach { (file, resource) ->
            when (resource.second) {
                Injectable.Script -> head.append("<script type=\"text/javascript\" src=\"/assets/$file\"></script>")
                Injectable.Style -> head.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"/assets/$file\"/>")
            }
        }
        val headEnd = html.indexOf("</head>", ignoreCase = true)
        var page = if (headEnd >= 0) html.substring(0, headEnd) + head + html.substring(headEnd)
        else Regex("<head\\s*/>", RegexOption.IGNORE_CASE).find(html)?.let { html.replaceRange(it.range, "<head>$head</head>") }
            ?: Regex("<html\\b[^>]*>", RegexOption.IGNORE_CASE).find(html)?.let { html.replaceRange(it.range.last + 1, it.range.last + 1, "<head>$head</head>") }
            ?: head.toString() + html
        val style = userPropertiesStyle(served.userPropertiesPath)
        if (style.isNotEmpty()) {
            page = Regex("<html\\b[^>]*>", RegexOption.IGNORE_CASE).find(page)?.let { tag ->
                val existing = Regex("\\sstyle\\s*=\\s*\"", RegexOption.IGNORE_CASE)
                val newTag = if (existing.containsMatchIn(tag.value)) existing.replaceFirst(tag.value, " style=\"$style ")
                else tag.value.dropLast(1) + " style=\"$style\">"
                page.replaceRange(tag.range, newTag)
            } ?: page
        }
        return page
    }

    /** "--USER__fontSize: 125.0%; …" from the app's UserProperties.json, escaped for an attribute. */
    private fun userPropertiesStyle(path: String?): String {
        val file = path?.let(::File)?.takeIf { it.isFile } ?: return ""
        return try {
            val properties = JSONArray(file.readText())
            (0 until properties.length()).mapNotNull { properties.optJSONObject(it) }
                .joinToString(" ") { "${it.optString("name")}: ${it.optString("value")};" }
                .replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
        } catch (e: Exception) {
            ""
        }
    }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1) return if (line.size() == 0) null else line.toString("ISO-8859-1")
            if (b == '\n'.code) return line.toString("ISO-8859-1").trimEnd('\r')
            line.write(b)
        }
    }

    private companion object {
        /** Applies the reader's CSS user properties; paginated (one column per screen) unless scroll is on. */
        const val READER_CSS =
            ":root{font-size:var(--USER__fontSize,100%)}" +
                "html[style*=\"readium-advanced-on\"] body{line-height:var(--USER__lineHeight);" +
                "word-spacing:var(--USER__wordSpacing);letter-spacing:var(--USER__letterSpacing);" +
                "text-align:var(--USER__textAlign);padding:0 calc(var(--USER__pageMargins) * 1em)}" +
                "html[style*=\"readium-font-on\"] body{font-family:var(--USER__fontFamily)}" +
                "html[style*=\"readium-sepia-on\"]{background-color:#f8eee2;color:#04214d}" +
                "html[style*=\"readium-night-on\"]{background-color:#000000;color:#ffffff}" +
                "html:not([style*=\"readium-scroll-on\"]){height:100vh;column-width:100vw;column-gap:0;overflow:hidden}"
    }
}
