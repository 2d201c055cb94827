/*
 * Process-wide mutable lists of call and device details, shared by reference with any code using
 * this singleton.
 */
package com.ralsanix.fake.call

import com.ralsanix.fake.call.model.CallDetails
import com.ralsanix.fake.call.model.DeviceDetails

import java.util.ArrayList

object AppData {
    var mCallArrayList = ArrayList<CallDetails>()
    var mDeviceArrayList = ArrayList<DeviceDetails>()
}
