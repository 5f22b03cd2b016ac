/*
 * Receives the getPlans reply; subscriptionPlans stays null when the key is absent, so callers
 * must null-check it.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.Plan

class PlanResponse(@Expose @SerializedName("subscriptionPlans") var subscriptionPlans: ArrayList<Plan>?)
