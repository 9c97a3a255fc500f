package com.lanlania.garlador.tv_multi_profile.addprofile

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.microsoft.clarity.`as`.e
import com.microsoft.clarity.gt.a
import com.microsoft.clarity.gt.d
import com.microsoft.clarity.nl.f
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.checkpassword.CheckPasswordFragment
import com.lanlania.garlador.tv_multi_profile.chooseAvatar.ChooseAvatarFragment

class AddProfileFragment : BaseBindingFragment<e>() {

    private val modelLazy = lazy {
        com.microsoft.clarity.kx.b.b(this, AddProfileViewModel::class, null, null)
    }

    // Shared with the hosting activity
    private val shareModelLazy = lazy {
        com.microsoft.clarity.kx.a.a(
            this,
            MultiProfileShareViewModel::class,
            null,
            {
                // The activity owns the shared model, so asking for it after detaching throws.
                activity
                    ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
            },
            null
        )
    }
    private var selectedProfileId: Long? = null
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> e = e::c

    override fun showsBottomNav(): Boolean = false

    override fun setupListeners() {
        binding?.c?.setOnClickListener { onBackClicked(it) }
        binding?.j?.setOnClickListener { onSubmitClicked(it) }
        binding?.d?.setOnClickListener { onAvatarClicked(it) }
        binding?.g?.addTextChangedListener(nameWatcher)
    }

    override fun initDefaults() {

    }

    /**
     * Set in initView; setupListeners hands whatever this holds at that moment to the name field.
     */
    private var nameWatcher: TextWatcher? = null

    override fun initView() {
        setFragmentResultListener("avatarRq", listener = { _, bundle ->
            bundle.getString("avatarResultPic")?.let {
                binding?.h?.let { thumbImage ->
                    ImageLoaderHelper.loadImage(
                        context,
                        it,
                        thumbImage,
                        centerCrop = true,
                        width = thumbImage.layoutParams.width,
                        height = thumbImage.layoutParams.height
                    )
                }
            }
            selectedProfileId = bundle.getLong("avatarResultId")
        })

        nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Enabled and focusable change together, so an empty name can neither be submitted
                // nor reached with the D-pad.
                binding?.j?.setEnabled(!binding?.g?.text.isNullOrEmpty())
                binding?.j?.setFocusable(!binding?.g?.text.isNullOrEmpty())

            }
        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        val name = binding?.g?.text?.toString()
        // The watcher only checks for empty text, so a whitespace-only name still enables submit
        // and is rejected here with a message.
        if (name.isNullOrBlank()) {
            activity?.let {
                d.c(it, getString(f.m))
            }
        } else {
            val head = shareModelLazy.value.sign
            // Stays disabled until the view model answers, and each observer below re-enables it,
            // so repeated taps cannot send duplicate requests.
            binding?.j?.setEnabled(false)
            provideViewModel().addProfile(
                com.microsoft.clarity.yi.a(
                    name,
                    binding?.e_3?.isChecked,
                    selectedProfileId,
                    head
                )
            )
        }
    }

    private fun onAvatarClicked(view: View) {
        addFragment(ChooseAvatarFragment.newInstance())
    }

    override fun subscribeViews() {
        provideViewModel().apply {
            profileAdded.observe(this@AddProfileFragment) {
                if (it == true) {
                    binding?.j?.setEnabled(true)
                    binding?.j?.setFocusable(true)

                    // The result is set before popping back, so the profile list has it when it
                    // returns to the foreground.
                    setFragmentResult(
                        "profileListRq",
                        bundleOf("isSuccessful" to it)
                    )
                    activity?.onBackPressed()
                }
            }
            errorMessage.observe(this@AddProfileFragment) {
                binding?.j?.setEnabled(true)
                binding?.j?.setFocusable(true)

                activity?.let { it1 ->
                    d.c(it1, it)
                }
            }
            passwordPrompt.observe(this@AddProfileFragment) {
                binding?.j?.setEnabled(true)
                binding?.j?.setFocusable(true)

                // The profile is only added after the password check, so the button is re-enabled
                // for a retry.
                addFragment(CheckPasswordFragment.newInstance())
            }
        }
    }

    /**
     * D-pad navigation needs a focused view. After an avatar is picked, focus returns to the
     * avatar button; otherwise the name field gets it first.
     */
    override fun onResume() {
        super.onResume()
        selectedProfileId?.let {
            binding?.d?.requestFocus()
        } ?: run {
            binding?.g?.requestFocus()
        }
    }

    companion object {
        fun newInstance() = AddProfileFragment()
    }

    override fun provideViewModel(): AddProfileViewModel {
        return modelLazy.value
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            a.a(it)
        }
    }
}
