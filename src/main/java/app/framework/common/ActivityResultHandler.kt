/*
 * Passes a launcher result to the fragment's onActivityResult with the request code saved at
 * launch, then resets that code to -1.
 */
package app.framework.common

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler( val fragment: BaseFragment<*>) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.onActivityResult(fragment.requestCode, result.resultCode, result.data)
        fragment.requestCode = -1
    }
}
