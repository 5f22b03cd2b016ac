/*
 * Fetches a product's chapters and reports the Epub chapter through a GetProductEpubListener
 * rather than LiveData. On a 200 reply every chapter is stamped with the requested product id and
 * stored through the chapter DAO. Unless isExist is set, getEpub reads the Epub chapter back and
 * passes it to getProductEpub. Non-200 replies and transport failures go to the same listener
 * method as errors. Success and error therefore share one entry point, so the listener must
 * inspect the Response to tell them apart.
 */
package com.elsavik.repo.products.book

import com.elsavik.model.Chapter
import com.elsavik.model.ChapterResult
import com.elsavik.model.response.Response
import com.elsavik.network.product.ChapterBody
import com.elsavik.ui.library.callback.GetProductEpubListener
import com.elsavik.utils.isMultiMedia
import com.elsavik.utils.isMultiMediaSample
import kotlin.io.readText
import kotlin.jvm.internal.Ref

class BookRepoGetProductEpubListenerCallback(private val getProductEpubListener: GetProductEpubListener,
                                             private val isExist: Ref.BooleanRef,
                                             private val repo: BookRepo,
                                             private val chapterBody: ChapterBody) : retrofit2.Callback<ChapterResult> {

    /**
     * The listener is not nullable, so every failure is delivered.
     */
    override fun onFailure(call: retrofit2.Call<ChapterResult?>, t: Throwable) {
        getProductEpubListener.getProductEpub(Response.error(t.toString()))
    }

    override fun onResponse(call: retrofit2.Call<ChapterResult?>, response: retrofit2.Response<ChapterResult?>) {
        if (response.code() == 200) {
            response.body()?.chapters?.run {
                // The predicate ends in true, so every chapter is kept and the filter only stamps
                // productId and walks the urls.
                val list = filter { chapter: Chapter ->
                    chapter.productId = chapterBody.productId
                    // The url lists are re-assigned in place; the appended suffix is empty
                    if (chapter.isMultiMedia()) {
                        repeat((chapter.urls?.size)
                            ?: 0) {
                            chapter.urls = chapter.urls?.apply {
                                get(it).url = get(it).url.plus("")
                            }
                        }
                    } else if (!chapter.type.equals("Audio Sample") && !chapter.type.equals("Content Index") && !chapter.type.equals("Epub Sample") && !chapter.type.equals("Epub")) {
                        chapter.urls = chapter.urls?.apply {
                            repeat((chapter.urls?.size) ?: 0) {
                                // Unlike the sample and LiveData Epub callbacks, this loop uses
                                // index it, so each url in the list is visited once.
                                chapter.urls = chapter.urls?.apply {
                                    get(it).url = get(it).url.plus(if (chapter.isMultiMediaSample()) "" else "")
                                }
                            }
                        }
                    }
                    true
                }
                repo.mainDataBase.chapterDao().insert(list)
            }
            // When isExist is true a successful reply only refreshes the cache and the listener is
            // never called.
            if (!isExist.element) {
                val body = repo.mainDataBase.chapterDao().getEpub(chapterBody.productId)
                getProductEpubListener.getProductEpub(Response.success(body))
            }
        } else {
            // The error body text, or null when absent, is sent to the same listener method used
            // for success.
            val errorBody = response.errorBody()?.charStream()?.readText()
            getProductEpubListener.getProductEpub(Response.error(errorBody))
        }
    }
}
