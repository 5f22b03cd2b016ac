/*
 * Waits two seconds without blocking the thread, then reruns the repository login with the same
 * body and observer.
 */
package com.elsavik.repo.user

import androidx.lifecycle.MutableLiveData

import com.elsavik.model.Token
import com.elsavik.model.response.Response
import com.elsavik.network.user.UserBody

import kotlinx.coroutines.delay

suspend fun retryLogin(repo: UserRepo, userBody: UserBody, observer: MutableLiveData<Response<Token>>?){
    delay(2000)
    repo.login(userBody, observer)
}
