/*
 * Reads whether location is on and, if it is, the latest result from the LocationManager
 * singleton. It exposes the two flags as observables and the position as read-only fields.
 * refreshLocation sets locationEnabled before located and clears the fields whenever either one is
 * false.
 */
package com.zenvetia.bbs.homefragment

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.zenvetia.core.utils.GpsUtils
import com.zenvetia.core.utils.LocationManager

class HomePageLocationViewModel(private val context: Context) : ViewModel() {

    val locationEnabled = ObservableBoolean(false)
    val located = ObservableBoolean(false)

    /**
     * After clearLocation, both coordinates are 0.0, cityCode is -1 and address is null; before
     * the first refresh, address is an empty string.
     */
    var longitude = 0.0
    private set
    var latitude = 0.0
    private set
    var address:String? = ""
    private set
    var cityCode:Int = -1
    private set
    
    private fun clearLocation()
    {
        address = null
        cityCode = -1
        longitude = 0.0
        latitude = 0.0
    }
    
    fun refreshLocation()
    {
        locationEnabled.set(GpsUtils.isEnabled(context)
        )
        if(!locationEnabled.get()) {
            located.set(false)
            clearLocation()
            return
        }
        // locateSuccess is read right after the request returns, so located reflects whatever the
        // manager holds at that moment.
        LocationManager.getInstance().requestLocation(context)
        val manager = LocationManager.getInstance()
        located.set(manager.locateSuccess)
        if(!located.get()) {
            clearLocation()
            return
        }
        address = manager.address
        cityCode = manager.cityCode
        longitude = manager.longitude
        latitude = manager.latitude
    }

}
