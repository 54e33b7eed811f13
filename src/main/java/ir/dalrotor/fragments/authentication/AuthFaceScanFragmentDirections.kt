/*
 * Builds the navigation action from face scan to video preview, placing the path in the bundle
 * under "videoPath", the key the target must read. Only the companion factory creates it, since
 * the constructor is private.
 */
package ir.dalrotor.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import app.dalrotor.R

/** Where the face scan leads: to the preview of the recorded video. */
class AuthFaceScanFragmentDirections private constructor() {
    private data class ActionAuthFaceScanFragmentToAuthVideoPreviewFragment(val videoPath: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_authFaceScanFragment_to_authVideoPreviewFragment

        override fun getArguments(): Bundle =
            Bundle().apply { putString("videoPath", videoPath) }
    }

    companion object {
        fun actionAuthFaceScanFragmentToAuthVideoPreviewFragment(videoPath: String): NavDirections =
            ActionAuthFaceScanFragmentToAuthVideoPreviewFragment(videoPath)
    }
}
