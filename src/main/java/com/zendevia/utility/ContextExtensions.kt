/*
 * Reads this context's own package metadata, using the flags-object PackageManager overload on API
 * 33 and later and the int-flags overload on older versions.
 */
package com.zendevia.utility

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager.ApplicationInfoFlags
import android.content.pm.PackageManager.PackageInfoFlags
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES.TIRAMISU

// This context's own package, looked up with no flags.
fun Context.getApplicationInfoCompat(): ApplicationInfo =
    if (VERSION.SDK_INT >= TIRAMISU) packageManager.getApplicationInfo(packageName, ApplicationInfoFlags.of(0))
    else packageManager.getApplicationInfo(packageName, 0)

/**
 * When the package is absent, PackageManager throws NameNotFoundException and the caller receives
 * it.
 */
fun Context.getPackageInfoCompat(): PackageInfo =
    if (VERSION.SDK_INT >= TIRAMISU) packageManager.getPackageInfo(packageName, PackageInfoFlags.of(0))
    else packageManager.getPackageInfo(packageName, 0)
