/*
 * Shows the four intro slides in order with a depth transition, a skip button and the progress
 * button enabled; skipping or finishing just closes the activity.
 */
package com.torriren.profileinsta.view.activity.introscreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.github.paolorotolo.appintro.AppIntro

class IntroActivity : AppIntro() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDepthAnimation()
        addSlide(IntroSlideOneFragment())
        addSlide(IntroSlideTwoFragment())
        addSlide(IntroSlideThreeFragment())
        addSlide(IntroSlideFourFragment())
        showSkipButton(true)
        isProgressButtonEnabled = true
    }


    /**
     * No result or flag is saved here, so nothing in this class records that the intro was seen.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)

        finish()
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        finish()

    }

    override fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {
        super.onSlideChanged(oldFragment, newFragment)
    }
}
