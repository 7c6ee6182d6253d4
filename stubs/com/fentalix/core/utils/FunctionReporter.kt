// Stand-in for the fentalix module's analytics reporter (function page events): records nothing.
package com.fentalix.core.utils

object FunctionReporter {

    fun trackShowSuccessEvent(event: String) {
    }

    fun trackPageShow(page: String?) {
    }
}
