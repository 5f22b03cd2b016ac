/*
 * Handles the reply to a chapter request for one product. On success it stores the returned
 * chapters in the local chapter table, tagged with the requested product id. Unless the shared
 * flag is set, it then publishes the product's epub sample as read back from that table. Failures
 * and other status codes become error responses on the same LiveData. The flag is a Ref.BooleanRef
 * held by reference, so its value is read when the reply arrives, not when the callback is built.
 */
package com.elsavik.repo.products.book

import androidx.lifecycle.MutableLiveData
import com.elsavik.model.Chapter
import com.elsavik.model.ChapterResult
import com.elsavik.model.response.Response
import com.elsavik.network.NoConnectivityException
import com.elsavik.network.product.ChapterBody
import com.elsavik.utils.isMultiMedia
import com.elsavik.utils.isMultiMediaSample
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback

/**
 * If observer is null, a 200 still writes to the database, but no result is published.
 */
class EpubSampleCallback(
    private val observer: MutableLiveData<Response<Chapter>>?, private val isExist: Ref.BooleanRef,
    private val repo: BookRepo, private val chapterBody: ChapterBody
) : Callback<ChapterResult> {
    override fun onFailure(call: Call<ChapterResult>, t: Throwable) {
        // Network-level failures map to one of two fixed messages: a connectivity message when the
        // thrown type is NoConnectivityException, and a server-outage message otherwise.
        observer?.value = Response.errorServer(
            if (t is NoConnectivityException)
                "از اتصال دستگاه خود به اینترنت مطمئن شوید"
            else
                "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
    }

    override fun onResponse(call: Call<ChapterResult>, response: retrofit2.Response<ChapterResult>) {
        when (response.code()) {
            200 -> {
                // A missing body or chapter list skips the insert but not the read-back below, so
                // a 200 with no body still publishes whatever sample is already stored for the
                // product.
                response.body()?.chapters?.let { chapters ->
                    repo.mainDataBase.chapterDao()
                        .insert(chapters.map { chapter ->
                            chapter.productId = chapterBody.productId
                            when {
                                (chapter.isMultiMedia()) -> {
                                    for (i in 0 until (chapter.urls?.size ?: 0))
                                        chapter.urls?.get(i)?.url += ""
                                }
                                (!(chapter.type == "Audio Sample")
                                        && !(chapter.type == "Content Index")
                                        && !(chapter.type == "Epub Sample")
                                        && !(chapter.type == "Epub")) -> {
                                    chapter.urls = chapter.urls?.also { urls ->
                                        for (i in 0 until urls.size) {
                                            urls[i].url += if (chapter.isMultiMediaSample()) "" else ""
                                        }
                                    }
                                }
                            }
                            chapter
                        }
                        )
                }
                // The sample is re-read from the database rather than taken from the reply, so it
                // reflects the rows just inserted and any saved earlier under this product id.
                if (!isExist.element)
                    observer?.value = Response.success(
                        repo.mainDataBase.chapterDao().getEpubSample(chapterBody.productId)
                    )
            }
            in 500..599 -> observer?.value =
                Response.errorServer(
                    "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"
                )
            else -> observer?.value = Response.error(
                response.errorBody()?.charStream()?.readText()
            )
        }
    }
}
