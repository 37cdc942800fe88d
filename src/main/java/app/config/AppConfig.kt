package app.config

import com.briretra.baseproject.utils.AppUtil

/**
 * App-wide request settings. Every request sends AppVersionInfo.currentVersion() as its
 * current_version.
 */
object AppConfig {
    object AppVersionInfo {
        /**
         * The installed app's versionName (PackageManager).
         */
        @JvmStatic
        fun currentVersion(): String = AppUtil.getAppVersionName()
    }
}
