package com.peldalix.jokefaces

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun appStartsWithItsPackage() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("com.peldalix.jokefaces", context.packageName)
    }
}
