/*
 * Routes the screen from the host's launch intent. onViewReady reads the "fragmentType" argument,
 * decides when the main fragment appears, and then acts on the "startPage" and "startPageId"
 * extras. Those extras open a detail, collection, category or downloads view, or start
 * SubscriptionActivity, and a web view request for the plans page is handled last. onViewReady
 * removes the "startPage" extra at its end, so hasStartPage turns false; the callback registered
 * in scheduleStartPage depends on that to show the main fragment later.
 */
package com.lanlania.garlador.mobile.mainActivity

import androidx.lifecycle.ViewModelStoreOwner
import com.microsoft.clarity.et.b
import com.microsoft.clarity.j5.d
import com.microsoft.clarity.ol.e
import com.lanlania.garlador.authentication_mo.AccessDeniedFragment
import com.lanlania.garlador.common.constant.MainFragmentType
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.model.WebViewRequestLoginModel
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.core.base.BaseFragment
import com.lanlania.garlador.mobile.category_mo.CategoryFragment
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailFragment
import com.lanlania.garlador.mobile.collection_mo.CollectionFragment
import com.lanlania.garlador.mobile.home.HomeFragment
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.own_list_mo.adult.OwnListFragment
import com.lanlania.garlador.own_list_mo.adult.OwnListSharedViewModel
import com.lanlania.garlador.search_mo.adult.SearchFragment
import com.lanlania.garlador.usermenu_mo.UserMenuFragment

class ContainerFragment : BaseFragment() {

    /**
     * Resolved once on first access by the lookup at c().d, with the class as key, and reused by
     * every call through getSubscriptionRepository.
     */
    private val subscriptionRepository: com.microsoft.clarity.cm.b by lazy {
        com.microsoft.clarity.uw.a.a(this).c()
            .d(com.microsoft.clarity.cm.b::class, null, null) as com.microsoft.clarity.cm.b
    }

    companion object

    /**
     * True when the intent carries any "startPage" string, whatever its value; once onViewReady
     * has removed that extra it returns false.
     */
    private fun hasStartPage(): Boolean {
        p()?.intent?.getLongExtra("startPageId", -1)
        val startPage = p()?.intent?.getStringExtra("startPage")
        return startPage != null
    }

    private var mainFragmentShown = false
    /**
     * True only while u().q0() is zero and showMainFragment has not yet run, so the callback in
     * scheduleStartPage does not call showMainFragment again after it has run.
     */
    fun isBackStackEmpty(): Boolean {
        return u().q0() == 0 && !mainFragmentShown
    }

    override fun onResumeFragment() {}
    override fun onPauseFragment() {}
    override fun getTitleResId(): Int? = com.microsoft.clarity.sm.e.e

    private fun handleStartPage() {
        p()?.intent?.getStringExtra("startPage")?.let { startPage ->
            if (startPage == StartingPage.Movie.name || startPage == StartingPage.Series.name
                || startPage == StartingPage.Episodes.name
            ) {
                // Movie, Series and Episodes read the id as a Long; with the -1 default, a missing
                // or non-positive id triggers nothing.
                p()?.intent?.getLongExtra("startPageId", -1)?.let { startPageId ->
                    if (startPageId > 0) {
                        (com.microsoft.clarity.uw.a.a(this).c().d(e::class, null, null) as e)
                            .b(d.a(this), startPageId, startPage)
                    }
                }
            } else if (startPage == StartingPage.Plans.name) {
                // Plans reads the id as a String. With no id the activity starts without one; when
                // I() is true, p() is also finished after the start.
                p()?.intent?.getStringExtra("startPageId")?.let { startPageId ->
                    if (getSubscriptionRepository().I()) {
                        SubscriptionActivity.start(v(), startPageId = startPageId)
                        p()?.finish()
                    } else {
                        SubscriptionActivity.start(v(), startPageId = startPageId)
                    }
                } ?: SubscriptionActivity.start(v())
            } else if (startPage == StartingPage.Collection.name) {
                p()?.intent?.getLongExtra("startPageId", -1)?.let { startPageId ->
                    if (startPageId > 0) {
                        openFragment(CollectionFragment.newInstance(startPageId))
                    }
                }
            } else if (startPage == StartingPage.Category.name) {
                // Category and Live are handled the same way: both open CategoryDetailFragment
                // with the string id.
                p()?.intent?.getStringExtra("startPageId")?.let { categoryId ->
                    openFragment(CategoryDetailFragment.newInstance(categoryId))
                }
            } else if (startPage == StartingPage.Live.name) {
                p()?.intent?.getStringExtra("startPageId")?.let { categoryId ->
                    openFragment(CategoryDetailFragment.newInstance(categoryId))
                }
            } else if (startPage == StartingPage.Downloads.name) {
                // Any exception from showDownloads is caught and ignored, so the web view check
                // below still runs.
                try {
                    getOwnListViewModel().showDownloads()
                } catch (e: Exception) {
                }
            } else if (startPage == StartingPage.SingleLive.name) {
                p()?.intent?.getLongExtra("startPageId", -1)?.let { startPageId ->
                    if (startPageId > 0) {
                        (com.microsoft.clarity.uw.a.a(this).c().d(e::class, null, null) as e)
                            .c(d.a(this), startPageId)
                    }
                }
            }
        }
        // The flag is removed once read, so this block acts only on the first pass over the same
        // intent; only a model whose starting page is Plans starts SubscriptionActivity.
        val isWebView = p()?.intent?.getBooleanExtra("isWebView", false) == true
        if (isWebView) {
            p()?.intent?.removeExtra("isWebView")
            val model = p()?.intent?.getParcelableExtra<WebViewRequestLoginModel>("webViewModel")
            if (model != null && model.startingPage.name == WebViewStartingPage.Plans.name) {
                SubscriptionActivity.start(v(), startPageId = model.startPageId)
            }
        }
    }

    /**
     * Without a start page the main fragment is shown at once. Otherwise it waits for the callback
     * passed to u().l, which re-checks both conditions each time it runs.
     */
    private fun scheduleStartPage() {
        if (!hasStartPage()) {
            showMainFragment()
        } else {
            // Shows the main fragment once the start page has left the back stack.
            u().l {
                if (!hasStartPage() && isBackStackEmpty()) {
                    showMainFragment()
                }
            }
        }
    }


    private fun getSubscriptionRepository(): com.microsoft.clarity.cm.b {
        return subscriptionRepository
    }

    /**
     * fragmentType must be set before scheduleStartPage, which may call showMainFragment at once.
     * "startPage" is removed last, so handleStartPage and the check below still see it, while
     * later callback checks find it gone.
     */
    override fun onViewReady() {
        arguments?.let {
            fragmentType = it.getString("fragmentType")
        }
        scheduleStartPage()
        handleStartPage()
        val startPage = p()?.intent?.getStringExtra("startPage");
        // A null start page is not equal to Plans, so with I() true and no start page,
        // AccessDeniedFragment replaces the content and receives the intent extras.
        if (!startPage.equals(StartingPage.Plans.name) && getSubscriptionRepository().I()) {
            replaceFragment(AccessDeniedFragment.newInstance(p()?.intent?.extras))
        }
        p()?.intent?.removeExtra("startPage")
    }

    override fun shouldShowBottomBar(): Boolean = false

    override fun onDestroyFragment() {}

    /**
     * Built on first use, passing p() cast to ViewModelStoreOwner as the owner; handleStartPage
     * reaches it through getOwnListViewModel for the downloads case.
     */
    private val sharedViewModel: OwnListSharedViewModel by lazy {
        com.microsoft.clarity.zw.a.a(
            this,
            OwnListSharedViewModel::class,
            null,
            { p() as ViewModelStoreOwner },
            null
        ) as OwnListSharedViewModel
    }

    override fun getOwnListViewModel(): OwnListSharedViewModel = sharedViewModel

    /**
     * Maps fragmentType to one of five fragments. A null or unknown type places nothing, yet
     * mainFragmentShown is still set, so isBackStackEmpty returns false from then on.
     */
    fun showMainFragment() {
        val fragment = when (fragmentType) {
            MainFragmentType.Home.name -> HomeFragment.newInstance()
            MainFragmentType.Search.name -> SearchFragment()
            MainFragmentType.Category.name -> CategoryFragment.newInstance()
            MainFragmentType.MyList.name -> OwnListFragment.newInstance()
            MainFragmentType.User.name -> UserMenuFragment.newInstance()
            else -> null
        }

        fragment?.let {
            // Puts the main fragment into the container view.
            b(it, com.microsoft.clarity.sm.d.j)
        }
        mainFragmentShown = true
    }

    private var fragmentType: String? = null

}
