/*
 * Runs the app once from the command line. main() packs its argument words into a system property,
 * runs run() through JUnit and exits 0 on success, 1 otherwise. run() reads the words back inside
 * Robolectric's sandbox and makes the first word the picture CameraDevice returns. It then
 * launches a logging AppDriver that saves screenshots, and taps each remaining id in turn.
 */
package com.peldalix.jokefaces.host

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: boots the app in Robolectric as Android would start it and prints each screen it
 * reaches (PNGs under target/screens). Arguments: an image file (the camera's capture and the gallery's
 * pick) and then ids of views to tap in turn, e.g. `btnNext`. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun run() {
        // Robolectric loads this class again in its sandbox: the arguments come through a system property.
        val args = System.getProperty("jokefaces.host.args", "").split('\n').filter { it.isNotEmpty() }
        val image = args.firstOrNull()?.let { File(it).absoluteFile }
        image?.let { System.setProperty("jokefaces.camera.image", it.path) }
        // Allows 8 s for the launcher's first screens before the first print.
        val driver = AppDriver(image, File("target/screens"), log = true).launch().settle(8000)
        driver.show()
        for (id in args.drop(1)) {
            println("tap $id")
            // Each screen the tap reaches is shown once it has settled, its work done (no spinner); so is the same screen (the intro's next page).
            driver.click(id).settle(120000) { !it.busy() }.settle(5000).show()
        }
    }

    companion object {
        @JvmStatic
        fun main(argv: Array<String>) {
            // Arguments are split on spaces too, so "a b" counts as two; newlines separate the
            // words in the property.
            System.setProperty("jokefaces.host.args", argv.flatMap { it.split(" ") }.joinToString("\n"))
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
