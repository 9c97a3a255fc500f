/*
 * Requests the next page of a PagingRecyclerView from scroll callbacks. It copies item counts from
 * a LinearLayoutManager into the view. Then, when the list is Idle and scrolled to its end, it
 * marks the list Pending and reports the incremented page number.
 */
package app.ui.banner

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common_app.customUI.ListState
import com.lanlania.garlador.common_app.customUI.PagingRecyclerView

class PagingScrollListener(val pagingView:PagingRecyclerView):RecyclerView.r_2()
{
	override fun b(recyclerView: RecyclerView, dx:Int, dy:Int)
	{
		with(pagingView) {
			val manager = pagingView.layoutManager
			if(manager is LinearLayoutManager)
			{
				// Other layout managers leave the previously stored counts in place.
				visibleItemCount = manager.c1()
				totalItemCount = manager.x()
				firstVisibleItem = manager.H()
			}

			// Request the next page once the end of the list is reached while idle.
			if(state != ListState.Idle) return
			// Example: 5 visible, first 20, total 25 and pageSize 20 pass both checks.
			if(visibleItemCount + firstVisibleItem >= totalItemCount)
			{
				if(visibleItemCount >=0 && firstVisibleItem >= pageSize)
				{
					state = ListState.Pending
					// If onPageChange is null, the safe call skips the argument, so state becomes
					// Pending but currentPage does not increase.
					onPageChange?.invoke(++currentPage)
				}
			}
		}
	}
}
