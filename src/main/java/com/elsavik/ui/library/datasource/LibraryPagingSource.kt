/*
 * Loads Library items page by page for Paging by calling getLibraryPaging with the held token and
 * a LibraryBody whose pageIndex is overwritten with each requested key. Paging only moves forward:
 * the previous key is always null, and the next key goes up by one until the reported totalCount
 * is reached. Network and HTTP failures are logged and returned as LoadResult.Error.
 */
package com.elsavik.ui.library.datasource

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.elsavik.model.Library
import com.elsavik.network.product.LibraryApi
import com.elsavik.network.product.LibraryBody
import java.io.IOException
import retrofit2.HttpException

class LibraryPagingSource(
    private val libraryApi: LibraryApi,
    var token: String,
    var libraryBody: LibraryBody
) : PagingSource<Int, Library>() {

    override val keyReuseSupported = true
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Library> = try {

        Log.d("TAG", "load:Paging key: ${params.key}")
        // On the first load the key is null, so pageIndex is sent as null, and the nextKey
        // arithmetic below treats that as page 0.
        libraryBody.pageIndex = params.key
        val libraryResponse = libraryApi.getLibraryPaging(token, libraryBody)
        val libraryResultBody = libraryResponse?.body()
        val libraryProducts = libraryResultBody?.libraryProducts
        // This is the last zero-based page index. For example, a totalCount of 3 gives 2, so
        // loading key 2 returns a null nextKey. A missing body or count gives 0, which makes the
        // first page the last.
        val totalCount = (libraryResultBody?.totalCount ?: 1) - 1
        LoadResult.Page(
            data = libraryProducts ?: emptyList(),
            prevKey = null,
            nextKey = if ((params.key ?: 0) >= totalCount) null else (params.key ?: 0) + 1
        )
    } catch (e: IOException) {
        // IOException for network failures.
        Log.d("TAG", "load:Paging error1: $e")
        LoadResult.Error(e)
    } catch (e: HttpException) {
        // HttpException for any non-2xx HTTP status codes.
        Log.d("TAG", "load:Paging error2: $e")
        LoadResult.Error(e)
    }

    /**
     * The key of the page around the last accessed position, so a refresh reloads that page.
     */
    override fun getRefreshKey(state: PagingState<Int, Library>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
}
