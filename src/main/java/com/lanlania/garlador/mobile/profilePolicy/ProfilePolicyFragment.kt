/*
 * Shows a title and a description passed to create, read back from the arguments in bindViews with
 * string resources as fallbacks. The layout comes from g.c through bindingInflater. The b_3 click
 * and the back press both call v on an a activity.
 */
package com.lanlania.garlador.mobile.profilePolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.microsoft.clarity.cq.a
import com.microsoft.clarity.eq.g
import com.lanlania.garlador.core.base.BaseBindingFragment

class ProfilePolicyFragment : BaseBindingFragment<g>() {
    companion object{
        fun create(title:String,desc:String):ProfilePolicyFragment{
            val fragment = ProfilePolicyFragment()
            val bundle = Bundle()
            bundle.putString("PROFILE_POLICY_TITLE",title)
            bundle.putString("PROFILE_POLICY_DESC",desc)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var title:String =""
    private var desc:String =""

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> g
        get() = {  layoutInflater, viewGroup, attached ->
            g.c(layoutInflater,viewGroup,attached)
        }

    override fun onSetup() {}

    override fun bindListeners() = withBinding{    b_3.setOnClickListener { (activity as? a)?.v() } }

    override fun subscribeViews() {}


    override fun bindViews() {
        withBinding {
            arguments?.let{ groupBundle->
                groupBundle.getString("PROFILE_POLICY_TITLE", context?.resources?.getString(com.microsoft.clarity.tk.h.s0)?:"")?.takeIf { it.isNotBlank() }?.let { g.text = it }
            }
            arguments?.let{ groupBundle->
                groupBundle.getString("PROFILE_POLICY_DESC", context?.resources?.getString(com.microsoft.clarity.tk.h.r0)?:"")?.takeIf { it.isNotBlank() }?.let { f.text = it }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Reports the press as handled unless the activity is not an a or v yields null.
        return (activity as? a)?.v()!=null
    }

}
