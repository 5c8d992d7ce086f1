/*
 * ViewModel holding a status LiveData whose value is set non-null at construction.
 */
package com.torriren.profileinsta.data.local.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StatusViewModel : ViewModel() {
    var status: MutableLiveData<String> = MutableLiveData()

    init {
        status.value = ""
    }
}
