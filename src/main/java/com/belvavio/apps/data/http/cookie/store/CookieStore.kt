/*
 * Declares per-URL cookie storage: saving one or many cookies, loading those to send, reading, and
 * removing by cookie, by URL or all at once.
 */
package com.belvavio.apps.data.http.cookie.store

import okhttp3.Cookie
import okhttp3.HttpUrl

interface CookieStore {
	fun saveCookie(url: HttpUrl, cookie: Cookie?)
	fun saveCookie(url: HttpUrl, cookie: List<Cookie?>?)
	/**
	 * Returns a non-null list of non-null cookies, which CookieJarImpl passes straight to OkHttp;
	 * getCookie, by contrast, may return null.
	 */
	fun loadCookie(url: HttpUrl?): List<Cookie>
	fun getCookie(url: HttpUrl?): List<Cookie?>?
	val allCookie: MutableList<Cookie?>?
	fun removeCookie(url: HttpUrl, cookie: Cookie?): Boolean
	fun removeCookie(url: HttpUrl): Boolean
	fun removeAllCookie(): Boolean
}
