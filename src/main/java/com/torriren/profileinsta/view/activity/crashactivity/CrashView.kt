/*
 * The crash screen's view contract: BaseView plus a report-result callback.
 */
package com.torriren.profileinsta.view.activity.crashactivity

import com.torriren.profileinsta.BaseView

interface CrashView : BaseView {
    fun showReportResult(mess: String)
}
