/*
 * Receives the subscription plan list and caches it through the plan DAO, then hands the same list
 * to the optional LiveData. Failures carry the throwable's text, and non-200 replies carry the
 * parsed error body.
 */
package com.elsavik.repo.user

import androidx.lifecycle.MutableLiveData

import com.elsavik.model.Plan
import com.elsavik.model.response.Response
import com.elsavik.network.user.PlanResponse
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

class GetPlansCallback(
    private val observer: MutableLiveData<Response<ArrayList<Plan>>>?,
    private val repo: UserRepo,
) : retrofit2.Callback<PlanResponse> {
    override fun onFailure(call: Call<PlanResponse>, t: Throwable) {
        observer?.value = Response.error(t.toString())
    }

    override fun onResponse(call: Call<PlanResponse>, response: retrofit2.Response<PlanResponse>) {
        if (response.code() == 200) {
            // The insert is skipped when the body or its plan list is null, but success is still
            // posted, with a null payload.
            response.body()?.subscriptionPlans?.toList()?.let {
                repo.mainDataBase.planDao().insert(it)
            }
            observer?.value = Response.success(response.body()?.subscriptionPlans)
        } else {
            val body = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            observer?.value = Response.error(response.message(), body)
        }
    }
}
