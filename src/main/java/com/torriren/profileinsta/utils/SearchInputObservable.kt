/*
 * Bridges an EditText to an RxJava stream of its text and switches the loading spinner and result
 * list as the user types. Each call adds a new TextWatcher and a new PublishSubject, so
 * subscribers see only text changed after they subscribe.
 */
package com.torriren.profileinsta.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.torriren.profileinsta.view.activity.searchactivity.SearchActitityPresenter

object SearchInputObservable {

    @JvmStatic
    fun bindSearchInput(searchView: EditText, loading: ProgressBar, listSearch: RecyclerView, presenter: SearchActitityPresenter?): Observable<String> {
        val subject = PublishSubject.create<String>()
        searchView.addTextChangedListener( object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                subject.onNext(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                try {
                    if (s.length > 2) {
                        loading.visibility = View.VISIBLE
                        listSearch.visibility = View.GONE
                    }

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
