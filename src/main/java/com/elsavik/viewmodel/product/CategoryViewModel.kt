/*
 * Forwards category requests from the UI to CategoryRepo and lets the repository post results into
 * LiveData supplied by the caller or held here. The category list goes into categoryListLiveData.
 * The favourite add, delete and list calls each build a request body by copying the app-instance
 * and device fields from the stored base body and adding their own arguments. When no base body is
 * stored, those three calls send nothing and the observer gets no value.
 */
package com.elsavik.viewmodel.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavik.model.Category
import com.elsavik.model.response.Response
import com.elsavik.network.category.CategoryBody
import com.elsavik.network.category.CategoryListBody
import com.elsavik.repo.category.CategoryRepo
import org.json.JSONObject
import javax.inject.Inject

class CategoryViewModel @Inject constructor(private var categoryRepo: CategoryRepo) : ViewModel() {

    /**
     * Receives the full category list posted by the repository in getCategories; observers should
     * watch this field rather than expect a return value.
     */
    var categoryListLiveData: MutableLiveData<Response<MutableList<Category>?>?> = MutableLiveData()
    var categoriesLiveData: MutableLiveData<List<Category>> = MutableLiveData()

    fun getCategories() {
        categoryRepo.getCategories(categoryListLiveData)
    }

    fun addCategoryToFavoriteCategories(
        categoryId: String,
        observe: MutableLiveData<Response<JSONObject?>?>? = null
    ) {
        // The request is sent only when the repository returns a base body; otherwise the call
        // does nothing and observe gets no value.
        categoryRepo.mainRepo.getBaseBody()?.let { base ->
            val data = CategoryBody(
                base.appInstanceId,
                base.deviceModel, base.osName, base.osVersion, categoryId
            )
            categoryRepo.addCategoryToFavoriteCategories(data, observe)
        }
    }

    fun deleteCategoryFromFavoriteCategories(
        categoryId: String,
        observe: MutableLiveData<Response<JSONObject?>?>? = null
    ) {
        categoryRepo.mainRepo.getBaseBody()?.let { base ->
            val data = CategoryBody(
                base.appInstanceId,
                base.deviceModel, base.osName, base.osVersion, categoryId
            )
            categoryRepo.deleteCategoryFromFavoriteCategories(data, observe)
        }
    }


    /**
     * Every favourite-category request passes the same fixed values 0 and 1000000 after the device
     * fields, so callers cannot choose them.
     */
    fun getCustomerFavoriteCategoryList(observe: MutableLiveData<Response<ArrayList<Category>?>?>? = null) {
        categoryRepo.mainRepo.getBaseBody()?.let { base ->
            val data = CategoryListBody(
                base.appInstanceId,
                base.deviceModel, base.osName, base.osVersion, 0, 1000000
            )
            categoryRepo.getCustomerFavoriteCategoryList(data, observe)
        }
    }

}
