package com.elsavik.ui.category

import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.model.response.Response
import com.elsavik.ui.category.callback.CategorySelectCallback
import com.elsavik.ui.category.fragment.AddCategoryFragment
import com.elsavik.ui.home.fragment.HomePageFragment
import com.elsavik.ui.library.Member
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouriteCategoryTest {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * The picker lists the server's categories; a tap adds one to the favourites, which the server then
     * lists, and a second tap takes it out. Nothing in the app hosts the picker, so the test does, with
     * the selection callback a host would pass: the category view model's add and delete.
     */
    @Test
    fun aPickedCategoryIsAddedToTheFavouritesAndTakenOutAgain() {
        Member.start(Member.join()).use { app ->
            val categories = app.get().supportFragmentManager.all().filterIsInstance<HomePageFragment>().first().categoryViewModel
            categories.getCategories()
            Member.settle { categories.categoryListLiveData.value?.data?.isNotEmpty() == true }

            val changed = MutableLiveData<Response<JSONObject?>?>()
            val picker = AddCategoryFragment(object : CategorySelectCallback {
                override fun addCategory(category: Category?) = categories.addCategoryToFavoriteCategories(category!!.id, changed)
                override fun removeCategory(category: Category?) = categories.deleteCategoryFromFavoriteCategories(category!!.id, changed)
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {}
            })
            app.get().supportFragmentManager.beginTransaction().add(android.R.id.content, picker).commitNow()
            picker.addCategories(categories.categoryListLiveData.value!!.data)
            val rows = picker.requireView().findViewById<RecyclerView>(R.id.rv_add_category)
            fun fiction(): View {
                Member.settle { rows.childCount > 0 }
                return (0 until rows.childCount).map { rows.getChildAt(it) }
                    .first { it.findViewById<TextView>(R.id.text_category_title).text == "Fiction" }
            }
            val favourites = MutableLiveData<Response<ArrayList<Category>?>?>()
            fun listed(): List<String?>? {
                favourites.value = null
                categories.getCustomerFavoriteCategoryList(favourites)
                Member.settle { favourites.value != null }
                return favourites.value?.data?.map { it.name }
            }

            fiction().performClick()
            Member.settle { changed.value?.status == Response.Status.SUCCESS }
            assertEquals(listOf("Fiction"), listed())

            changed.value = null
            fiction().performClick()
            Member.settle { changed.value?.status == Response.Status.SUCCESS }
            assertEquals(emptyList<String>(), listed())
        }
    }
}
