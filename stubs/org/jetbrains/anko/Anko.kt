// Stand-in for Anko (org.jetbrains.anko): only the Context.runOnUiThread helper. Not the real library.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Runs [f] at once on the main thread, or posts it to the main looper from any other thread. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    val main = Looper.getMainLooper()
    if (main.thread === Thread.currentThread()) f() else Handler(main).post { f() }
}
