/*
 * A full-screen dialog for choosing search filters, with a list of filter categories and a second
 * panel listing the options of the chosen category. Both lists are filled by LiveData observers on
 * an activity-scoped view model obtained through Koin's sharedViewModel. Tapping a category calls
 * selectFilter, which asks the view model for that category's options, and the filterItemsLiveData
 * observer then fills the option adapter. Toggling an option updates both the view model's filter
 * count and the tapped category's own count, and dismissing the dialog tells the view model to
 * apply the filters.
 */
package com.lanlania.garlador.mobile.mvvm.search

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlania.garlador.mobile.R

import kotlinx.android.synthetic.main.dialog_search_filter.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class SearchFilterDialog : DialogFragment() {
    private var filterListAdapter: FilterListAdapter? = null
    private var filterSelectionAdapter: FilterSelectionAdapter? = null
    /**
     * Set by selectFilter before it asks for options, and read only when filterItemsLiveData
     * delivers them, so it must be assigned before the load call.
     */
    private var selectable = false
    private val searchViewModel: AdvanceSearchViewModel by sharedViewModel()

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, for the
        // full-screen theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreeDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_search_filter, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //View filter list
        context?.let { ctx ->
            val list = arrayListOf<FilterItem>()
            val listener = object : FilterListener {
                override fun onFilterSelected(position: Int) {
                    selectFilter(position)
                }
            }
            filterListAdapter = FilterListAdapter(ctx, list, listener)

            filterListRcl.setHasFixedSize(true)
            filterListRcl.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            filterListRcl.isNestedScrollingEnabled = false
            filterListRcl.adapter = filterListAdapter
            //view filter selection
            val selectionList = arrayListOf<FilterItem2>()
            val selectionListener = object : SelectionListener {
                override fun onSelectionChanged(state: Boolean) {
                    // One toggle changes two counts: the view model's total, which drives the done
                    // button text, and the selected category's badge in the first list.
                    searchViewModel.changeFilterCount(state)
                    adjustSelectionCount(state)

                }
            }
            filterSelectionAdapter = FilterSelectionAdapter(ctx, selectionList, selectionListener)
            filterSelectionRcl.setHasFixedSize(true)
            filterSelectionRcl.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            filterSelectionRcl.isNestedScrollingEnabled = false
            filterSelectionRcl.adapter = filterSelectionAdapter
        }

        filterSelectionBtn.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                filterGroup.visibility = View.GONE

            }
        })
        doneBtn.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        clearBtn.setOnClickListener (object:View.OnClickListener{
            override fun onClick(v: View?) {
                searchViewModel.clearFilters()
            }
        })
        searchViewModel.run {
            sortOptionsLiveData.observe(
                this@SearchFilterDialog, Observer {
                    // A null LiveData value is shown as an empty list.
                    filterListAdapter?.setItems(it ?: emptyList())
                }
            )
            filterItemsLiveData.observe(
                this@SearchFilterDialog, Observer {
                    // Uses whatever selectable holds when the data arrives, which is the value set
                    // by the latest selectFilter call.
                    filterSelectionAdapter?.setItems(it ?: emptyList(), selectable)
                }
            )
            errorEvent.observe(
                this@SearchFilterDialog, Observer {
                    filterGroup.visibility = View.GONE
                }
            )
            filterCount.observe(
                this@SearchFilterDialog, Observer {
                    // A null count is treated as 0; for example, a count of 3 shows the
                    // return_back text followed by " (3)" and reveals the clear button.
                    if ((it ?: 0) > 0){
                        doneTxt.text = getString(R.string.return_back)+" ("+it+")"
                        clearBtn.visibility = View.VISIBLE
                    }else{
                        doneTxt.text = getString(R.string.return_back)
                        clearBtn.visibility = View.GONE
                    }
                }
            )
        }
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener{
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {

                // Only the key-up of Back is handled here: if the option panel is open, it is
                // closed and the event is consumed. Otherwise returning false lets the dialog
                // handle Back, which dismisses it and so applies the filters.
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (filterGroup.visibility == View.VISIBLE){
                        filterGroup.visibility = View.GONE
                        return true
                    }

                }
                return false
            }

        })
        //load filter list
        searchViewModel.setSortOptions(resources.getStringArray(R.array.filter_list_array))

    }

    /**
     * Opens the option panel and clears the old options first, so the previous category's entries
     * are not shown while the new ones load. Positions outside 0 to 6 match no branch and leave
     * the panel empty.
     */
    fun selectFilter(position:Int){
        filterGroup.visibility = View.VISIBLE
        filterSelectionRcl.scrollToPosition(0)
        filterSelectionAdapter?.clear()
        when(position){
            0->{
                selectable = true
                searchViewModel.setYears(resources.getStringArray(R.array.filter_foreign_array))
            }
            1->{
                selectable = false
                searchViewModel.loadQualities()
            }
            2->{
                selectable = true
                searchViewModel.setCountries(resources.getStringArray(R.array.filter_movie_series_array))
            }
            3->{
                selectable = false
                searchViewModel.loadSubtitleLanguages()
            }
            4->{
                selectable = false
                searchViewModel.loadAudioLanguages()
            }
            5->{
                selectable = true
                searchViewModel.setGenres(resources.getStringArray(R.array.filter_imdb_array))
            }
            6->{
                selectable = false
                searchViewModel.setRatings(resources.getStringArray(R.array.filter_quality_array))
            }
        }
    }

    /**
     * Runs on every dismissal, whether from the done button or from Back.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        searchViewModel.applyFilters()
    }

    /**
     * Adds or removes one from the count of the category currently selected in the first list; for
     * example, a count of 2 becomes 1 when an option is deselected. A null count becomes 0. The
     * whole list is then redrawn.
     */
    private fun adjustSelectionCount(state:Boolean){
        filterListAdapter?.selectedItem?.run {
            count = if (state) filterListAdapter?.selectedItem?.count?.plus(1) ?: 0
            else filterListAdapter?.selectedItem?.count?.minus(1) ?: 0
        }
        filterListAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
