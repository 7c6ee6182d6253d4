// Stands in for the analytics SDK's function-page reporter (outside SDK): reports nothing.
package com.fentalix.core.utils

object FunctionReporter {
    fun trackShowSuccessEvent(event: String) {
    }
}
