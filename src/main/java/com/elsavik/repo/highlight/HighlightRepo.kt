/*
 * Forwards highlight reads and writes to the highlight DAO of the injected MainDataBase, and maps
 * a reading position to a page number through the positions DAO. No state is kept apart from the
 * database handle. The page lookup parses a stored synthetic page list as JSON and scans it in
 * consecutive pairs.
 */
package com.elsavik.repo.highlight

import com.elsavik.database.MainDataBase
import com.elsavik.di.product.ProductScope
import com.elsavik.model.HighlightBook
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

@ProductScope
class HighlightRepo @Inject constructor(
    private var mainDataBase: MainDataBase
) {

    fun getHighlights(): List<HighlightBook>? {
        return mainDataBase.highlightBookDao().getHighlights()
    }

    fun getHighlightById(id: String): HighlightBook? {
        return mainDataBase.highlightBookDao().getHighlightById(id)
    }

    /**
     * With no href, every highlight of the book is returned; with an href, only the ones matching
     * it are returned.
     */
    fun getHighlightByBookId(id: String, href: String? = null): List<HighlightBook>? {
        return if (href == null) mainDataBase.highlightBookDao().getHighlightsByBookId(id)
        else mainDataBase.highlightBookDao().getHighlightsByBookIdAndHref(id, href)
    }

    fun addHighlight(highlightBook: HighlightBook): Long {
        return mainDataBase.highlightBookDao().insert(highlightBook)
    }

    fun deleteHighlight(id: String) {
        mainDataBase.highlightBookDao().deleteHighLight(id)
    }

    fun deleteHighlight(highlightBook: HighlightBook) {
        mainDataBase.highlightBookDao().deleteHighLight(highlightBook)
    }

    fun updateHighlight(highlightBook: HighlightBook): Int {
        return mainDataBase.highlightBookDao().update(highlightBook)
    }

    fun updateHighlightBook(note: String, id: String) {
        mainDataBase.highlightBookDao().update(note, id)
    }

    // Returns the page number whose progression range in the synthetic page list contains the given progression
    fun getPositionsByBookId(bookID: String, href: String, progression: Double): Long? {
        // Only the first stored row for the book is consulted, and any further rows are ignored.
        val syntheticPage: Positions? = mainDataBase.positionsDao().getPositionsByBookId(bookID)?.toTypedArray()?.firstOrNull()

        syntheticPage?.let { page ->

            val objPageList = JSONObject(page.syntheticPageList ?: "")

            objPageList.let { pageList ->

                if (pageList.has("pageList")) {
                    val arrSyntheticPage: JSONArray = pageList.getJSONArray("pageList")

                    arrSyntheticPage.let { arrayPage ->
                        for (i in 1 until arrayPage.length()) {
                            val objPrev = arrayPage.getJSONObject(i - 1)
                            val objCur = arrayPage.getJSONObject(i)

                            // Only the earlier entry's href is checked. For example, take entries
                            // (progression 0.0, page 1) and (0.5, page 2) with a matching href:
                            // progression 0.3 gives page 1, and 0.5 also gives page 1 because the
                            // first matching pair wins.
                            if (objPrev.getString("href") == href &&
                                objPrev.getDouble("progression") <= progression &&
                                objCur.getDouble("progression") >= progression) {

                                return objPrev.getLong("pageNumber")
                            }
                        }
                    }
                }
            }
        }
        return null
    }
}
