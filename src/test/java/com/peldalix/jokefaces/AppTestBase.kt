package com.peldalix.jokefaces

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.peldalix.jokefaces.host.AppDriver
import com.teldetro.backend.BackendServer
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files

/** Tests run the app from its start (AppDriver) against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTestBase {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val facesDir: File get() = File(app.filesDir, "JokeFace/faces")
    val server get() = AppDriver.startServer()

    @After
    fun closeScreens() = AppDriver.closeAll()

    /** A solid-colour image file, as a camera or a gallery would give. */
    fun image(name: String, color: Int = Color.rgb(230, 180, 140)): File {
        val file = File(app.cacheDir, name)
        val bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A returning user: first open saved and one face on disk. */
    fun returningUser(): File {
        BaseApplication.mInstance.saveFirstOpen()
        facesDir.mkdirs()
        return image("face.png").copyTo(File(facesDir, "face_1000.png"), true)
    }

    /** Runs [block] against a second backend whose init response is changed by [edit]. */
    fun withInit(edit: (JsonObject) -> Unit, block: () -> Unit) {
        val dir = Files.createTempDirectory("backend").toFile()
        File(System.getProperty(BackendServer.DATA_DIR_PROPERTY, BackendServer.DEFAULT_DATA_DIR)).copyRecursively(dir)
        val init = File(dir, "init.json")
        val json = JsonParser.parseString(init.readText()).asJsonObject
        edit(json)
        init.writeText(json.toString())
        val other = BackendServer(dir)
        val url = server.baseUrl()
        System.setProperty("ares.base.url", other.start(0))
        try {
            block()
        } finally {
            System.setProperty("ares.base.url", url)
            other.stop()
            dir.deleteRecursively()
        }
    }

    fun key(name: String): String = BaseApplication.mInstance.staticKeys[name] ?: error("no static key $name")
}
