/*
 * Read-only holder of four strings; as a plain class, equality compares references.
 */
package com.ralsanix.fake.call.model

class Audio(
    val name : String,
    val duration : String,
    val size : String,
    val path : String
)
