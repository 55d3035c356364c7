/*
 * Keeps a process-wide record of the current and previous page, each stored as a name plus a weak
 * reference to the page object so that tracking does not keep pages alive. recordPage moves
 * current to previous and stores the new page. It stamps the switch time only when the name is
 * among EventCenter's configured page names, then tells the listener both names. Until a page is
 * recorded, both records report the name "launch".
 */
package com.dalveren.react_lib.core

import android.text.TextUtils
import com.dalveren.apm.eventcenter.EventCenter
import java.lang.ref.WeakReference
import java.util.UUID

object PageTracker {

    private val launchTimestamp: String = System.currentTimeMillis().toString()
    // "0" until the first switch to a tracked page
    private var pageSwitchTime: String = "0"
    private var currentPage = PageRecord()
    private var previousPage = PageRecord()
    private var pageJumpListener: PageChangeListener? = null

    fun setPageJumpListener(pageJumpListener: PageChangeListener) {
        this.pageJumpListener = pageJumpListener
    }

    @Synchronized
    fun recordPage(pageName: String, pageObject: Any) {
        previousPage = currentPage
        currentPage = PageRecord().apply {
            this.pageName = pageName
            this.pageReference = WeakReference(pageObject)
        }
        if (EventCenter.instance.params.pageNames.contains(pageName)) {
            pageSwitchTime = System.currentTimeMillis().toString()
        }
        pageJumpListener?.onPageChanged(previousPage.pageName, pageName)
    }

    // BaseBizLifeCycle registers this tracker in ServiceLocator2; native pages report by simple name
    fun onPageStart(pageName: String) = recordPage(pageName, pageName)

    // The page stays current until the next page starts
    fun onPageStop(pageName: String) {
    }

    fun getCurrentPageId(): String {
        val pageObject = currentPage.pageReference?.get()
        if (pageObject is Identifiable) {
            return pageObject.pageId
        }
        // Without a live Identifiable page, which includes pages recorded through onPageStart
        // whose object is a String, the id is the current time in milliseconds and differs between
        // calls.
        return System.currentTimeMillis().toString()
    }

    @Synchronized
    fun getPageSwitchTime() : String {
        // If no tracked switch has happened yet, the first read stamps the time, so later calls
        // return that same value.
        if (TextUtils.equals("0", pageSwitchTime)) {
            pageSwitchTime = System.currentTimeMillis().toString()
        }
        return pageSwitchTime
    }

    fun getLaunchTimestamp() = launchTimestamp

    @Synchronized
    fun getCurrentPageName() : String {
        return currentPage.pageName
    }

    @Synchronized
    fun getPreviousPageName() : String {
        return previousPage.pageName
    }

    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }


    class PageRecord{
        var pageName: String = "launch"
        var pageReference: WeakReference<Any>? = null
    }
}
