package dimension

import android.content.res.Resources

/** This many dp in pixels at the system display density, truncated. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
