/*
 * Inflates fragment_custom_slide4 as the slide IntroActivity adds last, without attaching it to
 * the container since the pager adds it; onDestroyView only defers to the superclass.
 */
package com.torriren.profileinsta.view.activity.introscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torriren.profileinsta.R

class IntroSlideFourFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_custom_slide4, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
