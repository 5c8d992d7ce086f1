package com.torriren.profileinsta.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import a.a.e_2
import a.a.i.a_2
import com.torriren.profileinsta.view.activity.searchactivity.SearchActitityPresenter

object SearchInputObservable {

    @JvmStatic
    fun bindSearchInput(searchView: AutoCompleteTextView, loading: ProgressBar, listSearch: RecyclerView, presenter: SearchActitityPresenter?): e_2<String> {
        // Every text change is emitted, including short text and links that the views below hide.
        val subject = a_2.d<String>()
        searchView.addTextChangedListener( object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                subject.a_(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                try {
                    // Three or more characters show the spinner and hide the list until results
                    // arrive.
                    if (s.length > 2) {
                        loading.visibility = View.VISIBLE
                        listSearch.visibility = View.GONE
                    }

                    // Runs after the block above and overrides it: short text or a link hides both
                    // views and cancels the pending search.
                    if (s.length < 3 || s.contains("instagram.com") || s.contains("http://")|| s.contains("https://")) {
                        loading.visibility = View.GONE
                        listSearch.visibility = View.GONE
                        presenter?.cancel()
                    }
                } catch (e : NullPointerException) { }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

        })

        return subject
    }
}
