/*
 * Holds an Android Context as its sole property and adds no behaviour.
 */
package com.lanlania.garlador.mobile.picture_in_picture

import android.content.Context

class PipContextHolder(val context: Context)
