/*
 * Screen that collects a new profile's name, kids flag and avatar and submits them through
 * AddProfileViewModel, then reacts to the result via LiveData observers. The chosen avatar comes
 * back from ChooseAvatarFragment as a fragment result under "avatarRq", which sets the thumbnail
 * and selectedProfileId used in the request. A successful add sends "profileListRq" back to the
 * previous screen and pops this one; a password prompt opens CheckPasswordFragment instead. The
 * submit button is disabled while a request is in flight, and an observer re-enables it.
 */
package com.lanlania.garlador.tv_multi_profile.addprofile

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentAddProfileTvBinding
import com.lanlania.garlador.common_tv.utils.hideKeyboard
import com.lanlania.garlador.common_tv.utils.showToast
import com.garlador.repository.user.model.AddProfileRequestV2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_tv.utils.ImageLoaderHelper
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.checkpassword.CheckPasswordFragment
import com.lanlania.garlador.tv_multi_profile.chooseAvatar.ChooseAvatarFragment

class AddProfileFragment : BaseBindingFragment<FragmentAddProfileTvBinding>() {

    private val modelLazy = lazy {
        getViewModel<AddProfileViewModel>()
    }

    // Shared with the hosting activity
    private val shareModelLazy = lazy {
        // Scoped to the host activity rather than this fragment, so this is the same instance
        // other fragments of that activity get; it supplies the sign sent with each request, and
        // the lambda throws if the fragment is not attached.
        getViewModel<MultiProfileShareViewModel>(
            null,
            {
                activity
                    ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
            },
            null
        )
    }
    /**
     * Null until an avatar result arrives; Bundle.getLong gives 0 when the id key is absent, so a
     * result without an id stores 0 rather than null.
     */
    private var selectedProfileId: Long? = null
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddProfileTvBinding = FragmentAddProfileTvBinding::inflate

    override fun showsBottomNav(): Boolean = false

    override fun setupListeners() {
        binding?.backButton?.setOnClickListener { onBackClicked(it) }
        binding?.submitButton?.setOnClickListener { onSubmitClicked(it) }
        binding?.avatarButton?.setOnClickListener { onAvatarClicked(it) }
        // Registers whatever nameWatcher holds at this moment, so initView must have assigned it
        // first for the button state to follow the name field.
        binding?.nameEdt?.addTextChangedListener(nameWatcher)
    }

    override fun initDefaults() {

    }

    private var nameWatcher: TextWatcher? = null

    override fun initView() {
        // Runs when ChooseAvatarFragment returns; the picture is loaded at the thumbnail's layout
        // size, and the id is stored even if no picture string came back.
        setFragmentResultListener("avatarRq", listener = { _, bundle ->
            bundle.getString("avatarResultPic")?.let {
                binding?.avatarImage?.let { thumbImage ->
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
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Enabled and focusable together, so on a remote the empty-name state also cannot be
            // focused.
            override fun afterTextChanged(editable: Editable?) {
                binding?.submitButton?.setEnabled(!binding?.nameEdt?.text.isNullOrEmpty())
                binding?.submitButton?.setFocusable(!binding?.nameEdt?.text.isNullOrEmpty())

            }
        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        val name = binding?.nameEdt?.text?.toString()
        // Checked again here because the watcher only tests for empty text, so a name of spaces
        // still enables the button.
        if (name.isNullOrBlank()) {
            activity?.let {
                showToast(it, getString(R.string.tv_profile_name_required))
            }
        } else {
            val head = shareModelLazy.value.getSign()
            // Blocks repeat submits until profileAdded, errorMessage or passwordPrompt turns it
            // back on.
            binding?.submitButton?.setEnabled(false)
            provideViewModel().addProfile(
                AddProfileRequestV2(
                    name,
                    binding?.kidsCheckBox?.isChecked,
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
                // Only true counts as success; any other value leaves the screen open.
                if (it == true) {
                    binding?.submitButton?.setEnabled(true)
                    binding?.submitButton?.setFocusable(true)

                    // Tells the profile list screen to refresh before this screen is popped.
                    setFragmentResult(
                        "profileListRq",
                        bundleOf("isSuccessful" to it)
                    )
                    activity?.onBackPressed()
                }
            }
            errorMessage.observe(this@AddProfileFragment) {
                binding?.submitButton?.setEnabled(true)
                binding?.submitButton?.setFocusable(true)

                activity?.let { hostActivity ->
                    showToast(hostActivity, it)
                }
            }
            passwordPrompt.observe(this@AddProfileFragment, Observer<Void?> {
                binding?.submitButton?.setEnabled(true)
                binding?.submitButton?.setFocusable(true)

                // The password check runs on top of this screen, which stays in the back stack.
                addFragment(CheckPasswordFragment.newInstance())
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning with an avatar already chosen puts focus on the avatar button; otherwise focus
        // goes to the name field.
        selectedProfileId?.let {
            binding?.avatarButton?.requestFocus()
        } ?: run {
            binding?.nameEdt?.requestFocus()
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
            it.hideKeyboard()
        }
    }
}
