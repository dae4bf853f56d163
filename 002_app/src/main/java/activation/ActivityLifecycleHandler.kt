package activation

import android.app.Application

/**
 * Hands the activities' lifecycle on to the hook the activation's config names.
 */
class ActivityLifecycleHandler :
    Application.ActivityLifecycleCallbacks by ActivationManager.instance.config.lifecycleHook!!
