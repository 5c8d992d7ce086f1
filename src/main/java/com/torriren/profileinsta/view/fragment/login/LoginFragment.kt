/*
 * Login screen whose two buttons each start AuthWithInstaActivity for a result with request code
 * 2. Because the hosting activity starts it, the result goes to that activity's onActivityResult,
 * not to this fragment.
 */
package com.torriren.profileinsta.view.fragment.login

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.torriren.instalogin.authtask.AuthWithInstaActivity
import com.torriren.profileinsta.BaseFragment
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.LoginFragmentBinding

class LoginFragment : BaseFragment() {

    private var viewCache: HashMap<*, *>? = null
    private var binding : LoginFragmentBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<LoginFragmentBinding>(inflater, R.layout.login_fragment,container,false)
        return binding!!.root
    }
    override fun initViews(view: View) {
        binding?.instaButton?.setOnClickListener {
            val intent = Intent(requireActivity(), AuthWithInstaActivity::class.java)
            requireActivity().startActivityForResult(intent,2)
        }
        // Uses the same Intent and request code as instaButton, so the result handler cannot tell
        // which button was tapped.
        binding?.facebookButton?.setOnClickListener {
            val intent = Intent(requireActivity(), AuthWithInstaActivity::class.java)
            requireActivity().startActivityForResult(intent,2)
        }
    }
    override fun clearViewCache() {
        // viewCache is only cleared here, which onDestroyView triggers.
        this.viewCache?.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViewCache()
    }
}
