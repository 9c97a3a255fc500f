/*
 * Bound function reference over a MediaViewModel; invoke passes both Strings, in order, to
 * formatDateText and returns its String result.
 */
package com.lanlania.garlador.mobile.home

import com.garlador.requestmanager.MediaViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class `CategoryDetailDelegation$Content$2$1$1$2`(boundReceiver: Any?) :
    FunctionReferenceImpl(2, boundReceiver, MediaViewModel::class.java, "toPublishDate", "toPublishDate(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", 0),
    (String, String) -> String {
    override fun invoke(p0: String, p1: String): String = (receiver as MediaViewModel).formatDateText(p0, p1)
}
