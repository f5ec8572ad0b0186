package com.belvavio.apps.app

import com.belvavio.apps.data.http.RetrofitClient
import com.belvavio.apps.data.http.service.HttpApiService
import com.belvavio.apps.data.repository.MainRepository
import com.belvavio.apps.data.source.local.LocalMainSourceImpl
import com.belvavio.apps.data.source.net.HttpRequestHelper

object Injection {

    fun provideMainRepository(): MainRepository {

        val apiService = RetrofitClient.getInstance().create(HttpApiService::class.java)
        val httpDataSource = HttpRequestHelper.getInstance(apiService);
        val localMainSource = LocalMainSourceImpl.getInstance()
        // Each !! throws if a getInstance returns null. A new Retrofit service is created on
        // every call.
        return MainRepository.getInstance(httpDataSource!!, localMainSource!!)
    }

}
