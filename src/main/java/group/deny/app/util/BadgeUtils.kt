/*
 * Sets the app icon's badge number through launcher-specific interfaces, chosen from the device's
 * manufacturer, brand or system properties. setBadgeCount tests the device in a fixed order and
 * uses the first match. Depending on the match, it makes a content-provider call or sends a
 * broadcast. Each carries the package and, where needed, the launcher activity class found by
 * getLauncherClassName. Devices that match no branch get no badge, and failures are printed and
 * swallowed rather than thrown.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

object BadgeUtils {

    /** The Android system property [key], or null when it cannot be read. */
    private fun systemProperty(key: String): String? = try {
        // android.os.SystemProperties is a hidden platform class, so it is reached by reflection.
        // Any failure, such as a missing class or method, yields null, and the branch that depends
        // on the property is not taken.
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }

    /**
     * Description: 获取当前应用的启动类名
     */
    private fun getLauncherClassName(context: Context): String {
        // Gives the launcher activity's class name, or an empty string when the package has no
        // launch intent; callers treat empty as unable to badge.
        val launchIntent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = launchIntent?.component
        var className = componentName?.className
        if (className == null) {
            className = ""
        }
        return className
    }

    /**
     * Description: 设置角标数量
     *
     * @param count   角标最终显示的数量
     */
    fun setBadgeCount(context: Context?, count: Int) {
        // Zero passes this check and is sent as is; negative counts and a null context do nothing.
        if (count < 0 || context == null) {
            return
        }
        // Name checks ignore case, and only the first matching branch runs.
        if (Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) ||
            Build.BRAND.equals("HUAWEI", ignoreCase = true) ||
            Build.BRAND.equals("HONOR", ignoreCase = true)
        ) {
            setHuaweiBadge(context, count)
        } else if (!TextUtils.isEmpty(systemProperty("ro.build.version.emui"))) {
            setHuaweiBadge(context, count)
        } else if (Build.MANUFACTURER.equals("SAMSUNG", ignoreCase = true) ||
            Build.BRAND.equals("SAMSUNG", ignoreCase = true)
        ) {
            try {
                val className = getLauncherClassName(context)
                //Samsung
                if (!TextUtils.isEmpty(className)) {
                    val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                    intent.putExtra("badge_count", count)
                    intent.putExtra("badge_count_package_name", context.packageName)
                    intent.putExtra("badge_count_class_name", className)
                    context.sendBroadcast(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Build.MANUFACTURER.equals("VIVO", ignoreCase = true) ||
            Build.BRAND.equals("VIVO", ignoreCase = true) ||
            !TextUtils.isEmpty(systemProperty("ro.vivo.os.version"))
        ) {
            try {
                val className: String = getLauncherClassName(context)
                if (!TextUtils.isEmpty(className)) {
                    val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                    intent.putExtra("packageName", context.packageName)
                    intent.putExtra("className", className)
                    intent.putExtra("notificationNum", count)
                    context.sendBroadcast(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Build.MANUFACTURER.equals("LENOVO", ignoreCase = true) ||
            Build.BRAND.equals("LENOVO", ignoreCase = true) ||
            Build.BRAND.equals("ZUK", ignoreCase = true)
        ) {
            try {
                //lenovo
                val extras = Bundle()
                // This branch sends only the count and a null shortcut id list, with no class
                // name.
                extras.putStringArrayList("app_shortcut_custom_id", null)
                extras.putInt("app_badge_count", count)
                context.contentResolver.call(
                    Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount",
                    null,
                    extras
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Description: 华为系列发送角标
     */
    private fun setHuaweiBadge(context: Context, count: Int): Boolean {
        // Returns false without calling the provider when no launcher class is found, false on any
        // exception, and true once the call returns.
        return try {
            val launchClassName = getLauncherClassName(context)
            if (TextUtils.isEmpty(launchClassName)) {
                return false
            }
            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            bundle.putString(
                "class", launchClassName
            )
            bundle.putInt("badgenumber", count)
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, bundle
            )
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
