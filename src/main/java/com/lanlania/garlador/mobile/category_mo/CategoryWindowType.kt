/*
 * Window width buckets, each with an integer: Compact is 2, all tablets 3.
 */
package com.lanlania.garlador.mobile.category_mo

enum class CategoryWindowType(val type: Int) {
    Compact(2),
    SmallTablet(3),
    MediumTablet(3),
    LargeTablet(3),
    XlargeTablet(3)
}
