/*
 * An empty singleton object with no members or behavior.
 */
package com.lanlania.garlador.mobile.fragments.userGuide

object DefaultGuideScope
