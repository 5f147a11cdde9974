// Stand-in for Kotlin's Android SDK probe: Build.VERSION.SDK_INT read by reflection, null off-device.
package runtime

object BuildInfo {
    @JvmField val sdkVersion: Int? =
        try {
            (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as Int).takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
}
