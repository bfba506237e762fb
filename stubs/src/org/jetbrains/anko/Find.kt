/** Stand-in for Anko Commons' find (not served here): a typed findViewById on an Activity. */
package org.jetbrains.anko

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

inline fun <reified T : View> Activity.find(@IdRes id: Int): T = findViewById(id)
