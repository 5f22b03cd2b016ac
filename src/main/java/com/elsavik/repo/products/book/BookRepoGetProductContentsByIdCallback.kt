/*
 * Handles the reply to a chapter-list request for one product. On a 200 reply it stamps every
 * chapter with the requested product id, hands the whole server list to the optional listener and
 * stores it through the chapter DAO. Unless the shared isExist flag is set, it then publishes a
 * type-filtered copy to the observer. Other status codes publish the error body text, and
 * transport failures publish the throwable's string. isExist is read only when the reply arrives,
 * so its value at that moment decides whether the LiveData changes.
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

class BookRepoGetProductContentsByIdCallback(private val observer: MutableLiveData<Response<ArrayList<Chapter>>>?,
                                             private val isExist: Ref.BooleanRef,
                                             private val listener: ((chapters: ArrayList<Chapter>) -> Unit)?,
                                             private val chapterBody: ChapterBody,
                                             private val repo: BookRepo) : retrofit2.Callback<ChapterResult> {

    /**
     * A failure with no HTTP reply skips the listener and the database and only reports the
     * throwable's string form.
     */
    override fun onFailure(call: retrofit2.Call<ChapterResult?>, t: Throwable) {
        observer?.value = Response.error(t.toString())

    }

    override fun onResponse(call: retrofit2.Call<ChapterResult?>, response: retrofit2.Response<ChapterResult?>) {
        // Only exactly 200 counts as success, so another 2xx such as 204 falls to the error branch
        // and reads the error body.
        if (response.code() == 200) {
            response.body()?.chapters?.run {
                // filter is run for its side effects: the predicate ends in true, so list holds
                // every chapter of the body, each now carrying chapterBody.productId.
                val list = filter { chapter: Chapter ->
                    chapter.productId = chapterBody.productId
                    // The url lists are re-assigned in place; the appended suffix is empty
                    if (chapter.isMultiMedia()) {
                        repeat((chapter.urls?.size)
                            ?: 0) {
                            chapter.urls = chapter.urls?.apply { get(it).url }
                        }
                    } else if (!chapter.type.equals("Audio Sample") && !chapter.type.equals("Content Index") && !chapter.type.equals("Epub Sample") && !chapter.type.equals("Epub")) {
                        chapter.urls = chapter.urls?.apply {
                            repeat((chapter.urls?.size) ?: 0) {
                                chapter.urls = chapter.urls?.apply {
                                    get(it).url = get(it).url.plus(if (chapter.isMultiMediaSample()) "" else "")
                                }
                            }
                            firstOrNull()?.let { first ->
                                first.url = first.url.plus(if (chapter.isMultiMediaSample()) "" else "")
                            }
                        }
                    }
                    true
                }

                // The listener gets the receiver list itself, the same chapter objects already
                // changed by the pass above.
                listener?.invoke(this)
                repo.mainDataBase.chapterDao().insert(list)
            }
            // If the 200 body or its chapters is null, nothing is stored, and the observer still
            // gets an empty success list when isExist is false.
            if (!isExist.element) {
                val chapters: ArrayList<Chapter>? = ArrayList()
                // The type match is exact and case-sensitive, so types [Audio, Epub Sample, pdf]
                // give [Audio, pdf].
                response.body()?.chapters?.filter {
                    (it.type == "Audio" || it.type == "Epub" || it.type == "Video" || it.type == "pdf")
                }?.let { it1 ->
                    chapters?.addAll(it1)
                }
                observer?.value = Response.success(chapters)
            }
        } else {
            // The error body's full text, or null when there is none, becomes the error message.
            val errorBody = response.errorBody()?.charStream()?.readText()
            observer?.value = Response.error(errorBody)
        }
    }
}
