/*
 * A page tracker that does nothing: it ignores every PageState2 call except the deprecated
 * autoRecord, which defers to the interface default.
 */
package com.dalveren.apm.base.api.react

import com.dalveren.react_lib.core.PageState2

internal class NoopPageTracker : PageState2{
    override fun beginPage(name: String) {
    }

    @Deprecated("auto record by react marker")
    override fun autoRecord() {
        super.autoRecord()
    }

    override fun endPage(name: String) {
    }

    override fun setProps(props: String) {
    }

    override fun clear() {
    }

    override fun release() {
    }

}
