/*
 * Read-only holder whose image is an Int here, unlike the String in CallDetails.
 */
package com.ralsanix.fake.call.model

class DeviceDetails(
    val id : Int,
    val image : Int,
    val name : String
)
