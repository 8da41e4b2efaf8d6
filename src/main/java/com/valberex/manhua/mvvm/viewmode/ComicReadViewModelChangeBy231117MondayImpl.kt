/*
 * Loads comic chapter details and chapter unlocks for a reader screen and hands each result to the
 * view through lifecycle-bound LiveData. getChapterDetails, getPrev and getNext share one flow.
 * They first look in the shared LoadType.chapterCache under "work_id|chapter_id". On a miss they
 * log an analytics event, fetch an encoded string from the model, decode and parse it into
 * ChapterDetails, cache only code-200 results, and post to their own LiveData. observeLiveData
 * must run before any of these methods, because it creates the lateinit LiveData fields they write
 * to.
 */
package com.valberex.manhua.mvvm.viewmode

import android.net.ConnectivityManager
import androidx.lifecycle.Observer
import app.common.mvvm.base.BaseLiveData
import app.common.mvvm.base.BaseViewModel
import app.common.mvvm.base.ObserverBinder
import app.common.mvvm.base.ResponseCallback
import app.common.mvvm.base.ResponseObserver
import event.MessageEvent
import app.common.mvvm.json.ComicTitles
import app.module.comic.cache.LoadType
import app.module.comic.read.binder.ObserverBinderImpl
import app.module.comic.read.contract.ComicReadContract
import app.module.comic.read.contract.ComicReadView
import app.module.comic.read.contract.ComicService
import app.base.core.lib.tools.utils.StringUtils as StringCodec
import com.valberex.manhua.mvvm.model.bean.ChapterDetails
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.bean.Bean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import u812.ub27.ud37.ud37.ഷ
import org.greenrobot.eventbus.EventBus

class ComicReadViewModelChangeBy231117MondayImpl : BaseViewModel<ComicReadView, ComicService>(), ComicReadContract {


    /**
     * Asks the model to unlock the chapter; a success goes into the watchAdUnlockChapter LiveData,
     * which observeLiveData routes to view.onWatchAdUnlock.
     */
    override fun watchAdUnlockChapter(chapter_id: String, index: Int) {
        // context and model are force-unwrapped, so a null either one throws before any request is
        // made or any error callback runs.
        val ctx = context!!
        val observable = model!!.watchAdUnlockChapter(chapter_id, index)
        val callback = object : ResponseCallback<Bean<Int>>() {
            override fun onSuccess(t: Bean<Int>) {
                watchAdUnlockChapter.value = t
            }

            override fun onError(e: Throwable) {
                view?.onError(e)
            }
        }
        // Only active network info that is present and available counts as online; a missing
        // network info object takes the offline branch.
        val connectivityManager = ctx.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
            // The request runs on the io scheduler and delivers on the main thread, which is what
            // lets onSuccess assign LiveData.value directly.
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(ResponseObserver(callback))
        } else {
            // No network: report the failure and broadcast event code 99
            callback.onError(Throwable())
            EventBus.getDefault().post(MessageEvent<Any?>(99, null))
        }
    }

    /**
     * Same cache-then-network flow as getNext and getChapterDetails, except that results go to the
     * getPrev LiveData and on to view.onPrev.
     */
    override fun getPrev(work_id: String, chapter_id: String) {
        // The cache key joins both ids with a pipe, for example work "12" and chapter "7" give
        // "12|7".
        val key = "$work_id|$chapter_id"
        val getFromCache = LoadType.chapterCache[key]
        val size = getFromCache?.data?.getContent()?.size
        // A cached entry is used only if its content list has more than three items. An entry with
        // exactly 3 items, or with null data or content, falls through to a network fetch.
        if (null != size && size > 3) {
            // What gets posted is the value returned by ComicTitles.clone, not the cache entry
            // itself. If clone returns null, nothing is posted and no error reaches the view.
            val bean = ComicTitles.clone(getFromCache, object : TypeToken<Bean<ChapterDetails>>() {})

            if (bean != null) {
                getPrev.value = bean
            }
        } else {
            // The analytics parameters are built and sent only on a cache miss, and before the
            // connectivity check, so an offline attempt is still logged.
            val map = linkedMapOf("name" to "chapterDetail", "interfaceName" to "chapterDetail")
            val params = JSONObject(map)
            ComicTitles.appendCommonParams(params)
            ഷ.onEventV3("InterfaceRequest", params)
            val ctx = context!!
            // LoadType.CHAPTER_DETAIL is passed alongside the ids to select what the model
            // fetches.
            val observable = model!!.fetchChapterDetails(work_id, chapter_id, LoadType.CHAPTER_DETAIL)
            val callback = object : ResponseCallback<Bean<String>>() {
                override fun onSuccess(t: Bean<String>) {
                    // The response payload is an encoded string that is decoded before JSON
                    // parsing; a null payload leaves json null, and that null is handed to
                    // fromJson.
                    val json = t.data?.let { StringCodec.decode(it) }
                    val details = ComicTitles.fromJson(json, ChapterDetails::class.java)
                    val bean = Bean<ChapterDetails>()
                    bean.data = details
                    bean.code = t.code
                    bean.msg = t.msg
                    // Only code 200 results are cached, so later calls retry the network after a
                    // failure code. A non-200 bean is still posted to the view with its code and
                    // msg.
                    if (t.code == 200) {
                        LoadType.chapterCache[key] = bean
                    }
                    val clone = ComicTitles.clone(bean, object : TypeToken<Bean<ChapterDetails>>() {})
                    if (clone != null) {
                        getPrev.value = clone
                    }
                }

                override fun onError(e: Throwable) {
                    view?.onError(e)
                }
            }
            val connectivityManager = ctx.getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(ResponseObserver(callback))
            } else {
                // Offline, the error callback runs synchronously with a bare Throwable, and event
                // code 99 is posted on the default EventBus.
                callback.onError(Throwable())
                EventBus.getDefault().post(MessageEvent<Any?>(99, null))
            }
        }

    }

    /**
     * Creates a fresh LiveData for each result stream and, when a lifecycle owner exists, forwards
     * each change to the matching view method. Calling it again replaces the fields, and values
     * set on the old instances are no longer seen.
     */
    override fun observeLiveData(): ObserverBinder {
        details = BaseLiveData()
        // With no lifecycle owner the LiveData is still created, so setters do not crash, but
        // nothing observes it and results are dropped.
        lifecycleOwner?.let {
            details.observe(it, object : Observer<Bean<ChapterDetails>> {
                override fun onChanged(bean: Bean<ChapterDetails>) {
                    view?.onDetails(bean)
                }
            })
        }
        getPrev = BaseLiveData()
        lifecycleOwner?.let {
            getPrev.observe(it, object : Observer<Bean<ChapterDetails>> {
                override fun onChanged(bean: Bean<ChapterDetails>) {
                    view?.onPrev(bean)
                }
            })
        }
        getNext = BaseLiveData()
        lifecycleOwner?.let {
            getNext.observe(it, object : Observer<Bean<ChapterDetails>> {
                override fun onChanged(bean: Bean<ChapterDetails>) {
                    view?.onNext(bean)
                }
            })
        }
        commonResult = BaseLiveData()
        lifecycleOwner?.let {
            commonResult.observe(it, object : Observer<Bean<Any>> {
                override fun onChanged(bean: Bean<Any>) {
                    view?.onCommonResult(bean)
                }
            })
        }
        watchAdUnlockChapter = BaseLiveData()
        lifecycleOwner?.let {
            watchAdUnlockChapter.observe(it, object : Observer<Bean<Int>> {
                override fun onChanged(bean: Bean<Int>) {
                    view?.onWatchAdUnlock(bean)
                }
            })
        }
        // A new ObserverBinderImpl is returned on each call; none of the LiveData created here is
        // passed to it.
        return ObserverBinderImpl()
    }

    /**
     * Assigned only by observeLiveData; reading or writing it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var watchAdUnlockChapter: BaseLiveData<Bean<Int>>

    /**
     * Same flow as getPrev, with results going to the getNext LiveData and on to view.onNext.
     */
    override fun getNext(work_id: String, chapter_id: String) {
        val key = "$work_id|$chapter_id"
        val getFromCache = LoadType.chapterCache[key]
        val size = getFromCache?.data?.getContent()?.size
        if (null != size && size > 3) {
            val bean = ComicTitles.clone(getFromCache, object : TypeToken<Bean<ChapterDetails>>() {})
            if (bean != null) {
                getNext.value = bean
            }
        } else {
            val map = linkedMapOf("name" to "chapterDetail", "interfaceName" to "chapterDetail")
            val params = JSONObject(map)
            ComicTitles.appendCommonParams(params)
            ഷ.onEventV3("InterfaceRequest", params)
            val ctx = context!!
            val observable = model!!.fetchChapterDetails(work_id, chapter_id, LoadType.CHAPTER_DETAIL)
            val callback = object : ResponseCallback<Bean<String>>() {
                override fun onSuccess(t: Bean<String>) {
                    val json = t.data?.let { StringCodec.decode(it) }
                    val details = ComicTitles.fromJson(json, ChapterDetails::class.java)
                    val bean = Bean<ChapterDetails>()
                    bean.data = details
                    bean.code = t.code
                    bean.msg = t.msg
                    // Cache writes overwrite any earlier entry for the same key, including one
                    // rejected by the size check above.
                    if (t.code == 200) {
                        LoadType.chapterCache[key] = bean
                    }
                    val clone = ComicTitles.clone(bean, object : TypeToken<Bean<ChapterDetails>>() {})
                    if (clone != null) {
                        getNext.value = clone
                    }
                }

                override fun onError(e: Throwable) {
                    view?.onError(e)
                }
            }
            val connectivityManager = ctx.getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(ResponseObserver(callback))
            } else {
                callback.onError(Throwable())
                EventBus.getDefault().post(MessageEvent<Any?>(99, null))
            }
        }

    }

    /**
     * Same flow as getPrev, with results going to the details LiveData and on to view.onDetails.
     */
    override fun getChapterDetails(work_id: String, chapter_id: String) {
        val key = "$work_id|$chapter_id"
        val getFromCache = LoadType.chapterCache[key]
        val size = getFromCache?.data?.getContent()?.size
        if (null != size && size > 3) {
            val bean = ComicTitles.clone(getFromCache, object : TypeToken<Bean<ChapterDetails>>() {})
            if (bean != null) {
                details.value = bean
            }
        } else {
            val map = linkedMapOf("name" to "chapterDetail", "interfaceName" to "chapterDetail")
            val params = JSONObject(map)
            ComicTitles.appendCommonParams(params)
            ഷ.onEventV3("InterfaceRequest", params)
            val ctx = context!!
            val observable = model!!.fetchChapterDetails(work_id, chapter_id, LoadType.CHAPTER_DETAIL)
            val callback = object : ResponseCallback<Bean<String>>() {
                override fun onSuccess(t: Bean<String>) {
                    val json = t.data?.let { StringCodec.decode(it) }
                    val details = ComicTitles.fromJson(json, ChapterDetails::class.java)
                    val bean = Bean<ChapterDetails>()
                    bean.data = details
                    bean.code = t.code
                    bean.msg = t.msg
                    if (t.code == 200) {
                        LoadType.chapterCache[key] = bean
                    }
                    val clone = ComicTitles.clone(bean, object : TypeToken<Bean<ChapterDetails>>() {})
                    if (clone != null) {
                        // The explicit class qualifier is needed because the local val details
                        // parsed above shadows the LiveData field.
                        this@ComicReadViewModelChangeBy231117MondayImpl.details.value = clone
                    }
                }

                override fun onError(e: Throwable) {
                    view?.onError(e)
                }
            }
            val connectivityManager = ctx.getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(ResponseObserver(callback))
            } else {
                callback.onError(Throwable())
                EventBus.getDefault().post(MessageEvent<Any?>(99, null))
            }
        }

    }

    /**
     * All four are created in observeLiveData. details, getPrev and getNext are written by the
     * chapter methods, while commonResult is only observed in this class.
     */
    lateinit var details: BaseLiveData<Bean<ChapterDetails>>
    lateinit var getPrev: BaseLiveData<Bean<ChapterDetails>>
    lateinit var getNext: BaseLiveData<Bean<ChapterDetails>>
    lateinit var commonResult: BaseLiveData<Bean<Any>>

}
