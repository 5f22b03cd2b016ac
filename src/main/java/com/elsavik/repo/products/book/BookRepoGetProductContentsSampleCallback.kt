/*
 * Handles the chapter-list reply for a product's sample. On a 200 reply every chapter is stamped
 * with the requested product id and stored through the chapter DAO. Unless isExist is set, the
 * sample chapter is then read back with getSample and published. Other status codes publish the
 * error body text, and transport failures publish the throwable's string. The published value
 * comes from the database lookup rather than from the reply, so a 200 with a null body still
 * triggers that lookup.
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

class BookRepoGetProductContentsSampleCallback(private val observer: MutableLiveData<Response<Chapter>>?,
                                               private val isExist: Ref.BooleanRef,
                                               private val repo: BookRepo,
                                               private val chapterBody: ChapterBody) : retrofit2.Callback<ChapterResult> {
    /**
     * A transport failure leaves the database unchanged.
     */
    override fun onFailure(call: retrofit2.Call<ChapterResult?>, t: Throwable) {
        observer?.value = Response.error(t.toString())
    }

    override fun onResponse(call: retrofit2.Call<ChapterResult?>, response: retrofit2.Response<ChapterResult?>) {
        if (response.code() == 200) {
            response.body()?.chapters?.run {
                // The predicate ends in true, so every chapter is kept and the filter serves only
                // to set productId and adjust urls before the insert.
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
                        // In this branch each repeat step addresses index 0, so only the first url
                        // is rewritten, once per entry. With an empty list repeat runs zero times
                        // and get(0) is never reached.
                        chapter.urls = chapter.urls?.apply {
                            repeat((chapter.urls?.size) ?: 0) {
                                chapter.urls = chapter.urls?.apply {
                                    get(0).url = get(0).url.plus(if (chapter.isMultiMediaSample()) "" else "")
                                }
                            }
                        }
                    }
                    true
                }
                // The insert runs before the getSample read, so the lookup can see the chapters
                // just stored.
                repo.mainDataBase.chapterDao().insert(list)
            }
            // When isExist is true a successful reply refreshes the cache but leaves the
            // observer's value as it was.
            if (!isExist.element) {
                val body = repo.mainDataBase.chapterDao().getSample(chapterBody.productId)
                observer?.value = Response.success(body)
            }
        } else {
            val errorBody = response.errorBody()?.charStream()?.readText()
            observer?.value = Response.error(errorBody)
        }
    }
}
