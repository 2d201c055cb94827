/*
 * Immutable record of an integer id and device plus five strings, without logic.
 */
package com.ralsanix.fake.call.model

class CallDetails(
    val id : Int,
    val name : String,
    val number : String,
    val date : String,
    val device : Int,
    val image : String,
    val audioPath : String
)
