/*
 * MenuTabs wraps this function object as the body of its surface. When run, it builds a modifier
 * with SizeKt.e and passes it to LazyDslKt.a along with a cached KidsMenuLazyItems that carries
 * the four constructor values.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.mediarow.KidTopMenu

class KidsMenuLazyContent(
    val `$items`: SnapshotStateList<KidTopMenu>,
    val tabPosition: () -> Int,
    val `$modifier`: androidx.compose.ui.h_2,
    val onSelectMenu: (Int, KidTopMenu) -> Unit,
) : (androidx.compose.foundation.layout.m_2, androidx.compose.runtime.h_2, Int) -> Unit {
  public override fun invoke(
    p1: androidx.compose.foundation.layout.m_2,
    p2: androidx.compose.runtime.h_2,
    p3: Int,
  ) {
    val `$dirty1` = p3
    val `$composer` = p2
    // When bits 0x11 of the flag int equal 0x10 and t() is true, only v() runs and no content is
    // built or emitted.
    if ((`$dirty1` and 0x11) == 0x10 && `$composer`.t()) `$composer`.v() else {
      val fillModifier = SizeKt.e(1.0f, androidx.compose.ui.h_2.a_2.a)
      `$composer`.M(657373982)
      // Plain or, unlike ||, runs all four L checks every time.
      val invalid = `$composer`.L(`$items`) or `$composer`.L(tabPosition) or
          `$composer`.L(`$modifier`) or `$composer`.L(onSelectMenu)
      // the item content is remembered until one of its inputs changes
      var content: Any? = `$composer`.g()
      // A new KidsMenuLazyItems is built and stored with F only when an input changed or g()
      // returned the h_2.a_2.a marker. Otherwise the earlier object is reused.
      if (invalid || content == androidx.compose.runtime.h_2.a_2.a) {
        content = KidsMenuLazyItems(`$items`, tabPosition, `$modifier`, onSelectMenu)
        `$composer`.F(content)
      }
      `$composer`.E()
      LazyDslKt.a(fillModifier, null, null, false, null, null, null, false, null,
          content as (Any?) -> Unit, `$composer`, 6, 510)
    }
  }
}
