/*
 * Handles the chapter list for one product. Each chapter is stamped with the request's productId
 * and the list is stored through the chapter DAO. Unless the shared isExist flag is set, the
 * content-index chapter is then read back from the database and posted to the LiveData. Failures
 * and non-200 replies post an error instead. isExist is a mutable reference, so its value is read
 * when the reply arrives, not when the callback is built.
 */
package com.elsavik.repo.products.book

import androidx.lifecycle.MutableLiveData

import com.elsavik.model.Chapter
import com.elsavik.model.ChapterResult
import com.elsavik.model.response.Response as ApiResponse
import com.elsavik.network.product.ChapterBody
import com.elsavik.utils.isMultiMedia
import com.elsavik.utils.isMultiMediaSample

import kotlin.io.readText
import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback

class ChapterIndexCallback(
    private val observer: MutableLiveData<ApiResponse<Chapter>>?,
    private val isExist: Ref.BooleanRef,
    private val repo: BookRepo,
    private val chapterBody: ChapterBody
) : Callback<ChapterResult> {

    /**
     * With no observer, the failure is dropped without a trace.
     */
    override fun onFailure(call: Call<ChapterResult>, t: Throwable) {
        observer?.let {
            it.value = ApiResponse.error(t.toString())
        }
    }

    override fun onResponse(
        call: Call<ChapterResult>,
        response: retrofit2.Response<ChapterResult>
    ) {
        if (response.code() == 200) {
            response.body()?.let {
                it.chapters?.let { chapters ->
                    val updatedChapters = chapters.map { chapter ->
                        chapter.productId = chapterBody.productId
                        if (chapter.isMultiMedia()) {
                            chapter.urls?.size?.let { size ->
                                if (size > 0) {
                                    for (i in 0 until size) {
                                        chapter.urls?.get(i)?.url = chapter.urls?.get(i)?.url + ""
                                    }
                                }
                            }
                        } else {
                            // Chapters of these four types keep their URLs untouched. Every other
                            // non-multimedia chapter goes through a per-URL loop like the
                            // multimedia one.
                            if (chapter.type != "Audio Sample" && chapter.type != "Content Index" && chapter.type != "Epub Sample" && chapter.type !="Epub") {
                                chapter.urls?.let {
                                    it.size.let { size ->
                                        if (size > 0) {
                                            for (i in 0 until size) {
                                                // isMultiMediaSample() is evaluated, but nothing is appended either way
                                                chapter.urls?.get(i)?.url = chapter.urls?.get(i)?.url + if (chapter.isMultiMediaSample()) "" else ""
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return@map chapter
                    }
                    // The whole mapped list is inserted in one call. If the body or its chapters
                    // are null, nothing is stored, but the content-index lookup below still runs
                    // against existing rows.
                    repo.mainDataBase.chapterDao().insert(updatedChapters)
                }
            }
            // When isExist is true, the database is still updated, but this reply posts nothing to
            // the observer.
            if (!isExist.element) {
                val contentIndex =
                    repo.mainDataBase.chapterDao().getContentIndex(chapterBody.productId)
                observer?.let {
                    it.value = ApiResponse.success(contentIndex)
                }
            }
        } else observer?.let {
            // The raw error-body text becomes the message, without any ErrorCodes parsing. It is
            // null when there is no body.
            it.value = ApiResponse.error(response.errorBody()?.charStream()?.readText())
        }
    }
}
