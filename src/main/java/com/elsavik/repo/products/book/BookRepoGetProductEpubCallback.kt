/*
 * Handles the chapter-list reply when the caller wants the product's Epub chapter through
 * LiveData. On a 200 reply every chapter gets the requested product id and is stored through the
 * chapter DAO. Unless isExist is set, getEpub reads the Epub chapter back for that product and
 * publishes it. Other status codes publish the error body text, and transport failures publish the
 * throwable's string. Because the result is read from the database after the insert, the reply's
 * own chapters reach the observer only through what getEpub returns.
 */
package com.elsavik.repo.products.book

import androidx.lifecycle.MutableLiveData
import com.elsavik.model.Chapter
import com.elsavik.model.ChapterResult
import com.elsavik.model.response.Response
import com.elsavik.network.product.ChapterBody
import com.elsavik.utils.isMultiMedia
import com.elsavik.utils.isMultiMediaSample
import kotlin.io.readText
import kotlin.jvm.internal.Ref

class BookRepoGetProductEpubCallback(
        private val observer: MutableLiveData<Response<Chapter>>?,
        private val isExist: Ref.BooleanRef,
        private val repo: BookRepo,
        private val chapterBody: ChapterBody
) : retrofit2.Callback<ChapterResult> {

    /**
     * Reports a transport failure without touching the database.
     */
    override fun onFailure(call: retrofit2.Call<ChapterResult?>, t: Throwable) {
        observer?.value = Response.error(t.toString())
    }

    override fun onResponse(call: retrofit2.Call<ChapterResult?>, response: retrofit2.Response<ChapterResult?>) {
        if (response.code() == 200) {
            response.body()?.chapters?.run {
                // The predicate ends in true, so all chapters are inserted and the block only
                // mutates productId and urls.
                val list = filter { chapter: Chapter ->
                    chapter.productId = chapterBody.productId
                    // The url lists are re-assigned in place; the appended suffix is empty
                    if (chapter.isMultiMedia()) {
                        repeat((chapter.urls?.size) ?: 0) {
                            chapter.urls = chapter.urls?.apply {
                                get(it).url = get(it).url.plus("")
                            }
                        }
                    } else if (!chapter.type.equals("Audio Sample") && !chapter.type.equals("Content Index") && !chapter.type.equals("Epub Sample") && !chapter.type.equals("Epub")) {
                        // Each repeat step here writes to index 0, and an empty url list skips the
                        // loop entirely, so get(0) never runs on an empty list.
                        chapter.urls = chapter.urls?.apply {
                            repeat((chapter.urls?.size) ?: 0) {
                                chapter.urls = chapter.urls?.apply {
                                    get(0).url = get(0).url.plus(if (chapter.type.equals("Audio Sample")) "" else "")
                                }
                            }
                            // After the loop the first url gets one more append; firstOrNull keeps
                            // an empty list from throwing.
                            firstOrNull()?.let { first ->
                                first.url = first.url.plus(if (chapter.isMultiMediaSample()) "" else "")
                            }
                        }
                    }

                    true
                }
                repo.mainDataBase.chapterDao().insert(list)
            }
            // A 200 with a null body skips the insert but still runs the getEpub lookup when
            // isExist is false.
            if (!isExist.element) {
                val body = repo.mainDataBase.chapterDao().getEpub(chapterBody.productId)
                observer?.value = Response.success(body)
            }
        } else {
            // The error message is the error body's text, or null if the reply carried none.
            val errorBody = response.errorBody()?.charStream()?.readText()
            observer?.value = Response.error(errorBody)
        }
    }

}
