/*
 * Process-wide holder for the launch type, the application and splash timestamps, and the
 * referrer; the reporter reads these when it builds a startup trace. A launch type of -1 means it
 * is not resolved yet, and a time of 0 means it was not recorded.
 */
package com.dalveren.apm.startup.monitor.meta

object ApplicationInfo {
    var launchType: Int = -1
    var appAttachBegin:Long = 0
    var appAttachEnd:Long = 0
    var appCreateBegin:Long = 0
    var appCreateEnd:Long = 0
    var customizedAppEnd:Long = 0
    
    var hasSplash:Boolean = false
    var splashNames = arrayListOf<String>()
    var mainName = ""
    var splashDuration:Long = 0
    var splashCreateTime:Long = 0
    var splashEndTime:Long = 0
    
    var launchReferrer: String = ""
    
    /**
     * Leaves splashNames and mainName unchanged.
     */
    fun reset(){
        launchType = -1
        appAttachBegin = 0
        appAttachEnd = 0
        appCreateBegin = 0
        appCreateEnd = 0
        customizedAppEnd = 0
        
        hasSplash = false
        splashDuration = 0
        splashCreateTime = 0
        splashEndTime = 0
        
        launchReferrer = ""
    }
}
