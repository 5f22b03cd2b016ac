/*
 * Builds a new LibraryDataSource whenever the paging library asks for one, passing each the same
 * API, token, request body and database. Every created source gets the factory's state LiveData,
 * so one observer sees progress from whichever source is current. Each created source is also
 * posted to an internal LiveData.
 */
package com.elsavik.ui.library.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.elsavik.database.MainDataBase
import com.elsavik.model.Library
import com.elsavik.network.product.LibraryApi
import com.elsavik.network.product.LibraryBody
import com.elsavik.utils.ResponseState

class LibraryDataSourceFactory(private var libraryApi: LibraryApi,
                               private var token: String, private var libraryBody: LibraryBody,
                               private var mainDataBase: MainDataBase,
                               private var state: MutableLiveData<ResponseState>? = null) : DataSource.Factory<Int, Library>() {
    private val libraryDataSourceLiveData = MutableLiveData<LibraryDataSource>()

    override fun create(): DataSource<Int, Library> {
        val libraryDataSource = LibraryDataSource(libraryApi, token, libraryBody, mainDataBase)
        // With the default null state, this replaces the source's own LiveData with null and its
        // state updates go nowhere.
        libraryDataSource.state = state
        libraryDataSourceLiveData.postValue(libraryDataSource)
        return libraryDataSource
    }
}
