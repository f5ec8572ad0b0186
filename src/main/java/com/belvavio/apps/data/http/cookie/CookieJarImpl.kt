/*
 * Adapts a CookieStore to OkHttp's CookieJar. Cookies from responses are saved to the store, and
 * cookies for outgoing requests are loaded from it. Both calls are synchronized on the jar, so
 * they never overlap.
 */
package com.belvavio.apps.data.http.cookie

import com.belvavio.apps.data.http.cookie.store.CookieStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarImpl(cookieStore: CookieStore?) : CookieJar {
	val cookieStore: CookieStore
	@Synchronized
	override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
		cookieStore.saveCookie(url, cookies)
	}

	@Synchronized
	override fun loadForRequest(url: HttpUrl): List<Cookie> {
		return cookieStore.loadCookie(url)
	}

	/**
	 * A null store is rejected at construction, so cookieStore is never null afterwards.
	 */
	init {
		if (cookieStore == null) throw IllegalArgumentException("cookieStore can not be null!")
		this.cookieStore = cookieStore
	}
}
