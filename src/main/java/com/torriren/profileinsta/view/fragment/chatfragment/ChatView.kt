/*
 * Declares the view contract for the chat fragment, adding nothing beyond BaseView.
 */
package com.torriren.profileinsta.view.fragment.chatfragment

import com.torriren.profileinsta.BaseView

interface ChatView: BaseView {}
