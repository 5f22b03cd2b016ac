/*
 * Loads pages of library products from the network and caches them in Room for a Paging 3 list.
 * load picks a page index from the stored LibraryKeys rows according to the load type, writes the
 * page size and index into the shared LibraryBody, and calls the API with the token. It then saves
 * a new key row and the products in one transaction, clearing the keys first on refresh. The key
 * helpers only read the keys table, and IO or HTTP failures become MediatorResult.Error.
 */
package com.elsavik.ui.library.mediator

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.elsavik.database.MainDataBase
import com.elsavik.model.Library
import com.elsavik.model.library.LibraryKeys
import com.elsavik.network.product.LibraryApi
import com.elsavik.network.product.LibraryBody
import java.io.IOException
import java.io.InvalidObjectException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class LibraryRemoteMediator(
    private val libraryApi : LibraryApi,
    private val token : String,
    private val libraryBody: LibraryBody,
    private val mainDataBase: MainDataBase,
) : RemoteMediator<Int, Library>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Library>
    ): MediatorResult {
        return try {
            val currentPage: Int = when (loadType) {
                LoadType.REFRESH -> {
                    val remoteKey = getClosestRemoteKey(state)
                    // On refresh the page is the first stored key's after minus one, so after = 3
                    // gives page 2; with no stored key or a null after, paging starts at page 0.
                    remoteKey?.after?.minus(1) ?: 0
                }
                LoadType.PREPEND -> {
                    val remoteKey = getFirstRemoteKey(state)
                        ?: throw InvalidObjectException("Invalid state, key should not be null")
                    //end of list condition reached
                    remoteKey.before ?: return MediatorResult.Success(endOfPaginationReached = true)
                    // Reached only when before is non-null, because the elvis line above already
                    // returns Success with the end reached.
                    remoteKey.before

                }
                LoadType.APPEND -> {
                    val remoteKey = getLastRemoteKey(state)
                        ?: throw InvalidObjectException("Invalid state, key should not be null")
                    //end of list condition reached
                    remoteKey.after ?: return MediatorResult.Success(endOfPaginationReached = true)
                    // Same as prepend: a null after has already ended paging, so this is the next
                    // page index.
                    remoteKey.after

                }
            }

            // libraryBody is changed in place, so the same object keeps the last requested size
            // and index between calls.
            libraryBody.pageSize = state.config.pageSize
            libraryBody.pageIndex = currentPage

            val response = libraryApi.getLibraryPaging(token, libraryBody)
            // A null response is not an error here; it leads to a null body, nothing saved and a
            // Success whose end flag comes from the missing nextPage.
            if (response != null && !response.isSuccessful) throw HttpException(response)
            val responseBody = response?.body()
            val listProduct = responseBody?.libraryProducts
            // This flag only decides nextKey; the returned Success uses the response's nextPage
            // instead.
            val endOfPaginationReached = listProduct.isNullOrEmpty()

            listProduct?.let {
                // The key clearing and the key and row saves below run in one transaction.
                mainDataBase.withTransaction {
                    // clear the stored remote keys on refresh
                    if (loadType == LoadType.REFRESH) {
                        mainDataBase.libraryKeysDao().clearRemoteKeys()
                    }
                val nextKey = if (endOfPaginationReached) null else currentPage + 1
                // Page 0 gets no previous key, so a later prepend ends there; page 2 gets prev 1
                // and, if items came back, next 3.
                val prevKey = if (currentPage == 0) null else currentPage - 1
                val keys = LibraryKeys(0,nextKey,prevKey)

                Log.d("TAG", "load: page: ${listProduct.size} ----- ${nextKey}")

                mainDataBase.libraryKeysDao().saveLibraryKeys(keys)
                // A refresh replaces the stored rows; a later page joins them.
                if (loadType == LoadType.REFRESH) mainDataBase.libraryDao().saveLibrary(listProduct.toList())
                else mainDataBase.libraryDao().insert(listProduct.toList())
                }
            }
            // A missing body or nextPage counts as -1, so paging ends; for example, nextPage = 4
            // keeps it going.
            MediatorResult.Success(endOfPaginationReached = (responseBody?.nextPage ?: -1) < 0)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }

    /**
     * get the last remote key inserted which had the data
     */
    private suspend fun getLastRemoteKey(state: PagingState<Int, Library>): LibraryKeys? {
        // Returns null unless some loaded page has items; otherwise it returns the last row the
        // DAO lists, whichever item was loaded.
        return state.pages
            .lastOrNull() { it.data.isNotEmpty() }
            ?.data?.lastOrNull()
            ?.let { library ->
                /**
                 * Get the last stored remote keys once a loaded page had data
                 */
                mainDataBase.libraryKeysDao().getLibraryKeys().lastOrNull()
            }
    }

    /**
     * get the first remote key inserted which had the data
     */
    private suspend fun getFirstRemoteKey(state: PagingState<Int, Library>): LibraryKeys? {
        // Like getLastRemoteKey, but it returns the first stored key row once any loaded page has
        // items.
        return state.pages
            .firstOrNull { it.data.isNotEmpty() }
            ?.data?.firstOrNull()
            ?.let { repo ->
                /**
                 * Get the first stored remote keys once a loaded page had data
                 */
                mainDataBase.libraryKeysDao().getLibraryKeys().firstOrNull()
            }
    }

    /**
     * get the first stored remote key
     */
    private suspend fun getClosestRemoteKey(state: PagingState<Int, Library>): LibraryKeys? {
        // The paging state is not used; the first stored key row is returned, or null when the
        // table is empty.
        return mainDataBase.libraryKeysDao().getLibraryKeys().firstOrNull()
    }
    private suspend fun getLibraryKeys(): LibraryKeys? {
        return null
    }
}
