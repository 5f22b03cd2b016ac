/*
 * Request body that Gson serialises with the single field SubscribedResponseId.
 */
package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubscriptionProcessRequest(
        @Expose
        @SerializedName("SubscribedResponseId")
        var subscribedResponseId: String?
){
}
