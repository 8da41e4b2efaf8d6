/*
 * Runs the app inside Robolectric from a JUnit entry point. Before the class runs, a hook starts
 * the backend class found on the class path and publishes its URL as the app.baseUrl property.
 * start then optionally signs a user in, launches the first activity and keeps pumping the main
 * looper, launching every activity the app starts until twenty quiet steps pass. Finally it saves
 * a PNG of the top unfinished activity and prints that screen's visible texts.
 */
package start

import android.app.Activity
import app.api.impl.AccountApi
import base.app.common.config.AppConfig
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.lang.reflect.Modifier

/**
 * The app's start, with Robolectric as its host (not a test: README, "Start the app"). It starts
 * the server stand-in on loopback and points the app at it, lets Robolectric create App, starts
 * the manifest's launcher activity (or -Dstart.activity with -Dstart.extras=k=v,k2=v2), follows
 * the activities it starts as a phone would, then saves a screenshot under target/ and prints the
 * screen's visible texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Robolectric's application, created by the runner before start runs.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Ordered by when each class was first launched, and a relaunched class keeps its place, so
     * the last unfinished entry is not always the newest activity.
     */
    private val open = linkedMapOf<Class<*>, ActivityController<out Activity>>()

    @Test
    fun start() {
        login()
        // the app's own start requests (about/config_v3) answer first, as they do while a phone shows the splash
        repeat(5) { step() }
        // The first activity comes up only after the app's own start requests have been given five
        // steps.
        var top = launch(firstIntent())
        // as on a phone: whatever an activity starts comes up, until nothing more happens
        var quiet = 0
        // The loop ends after twenty steps of 100 ms with no new activity, and each launch resets
        // the count. For example, activities started at steps 3 and 10 end the loop after step 30.
        while (quiet < 20) {
            step()
            // Each call takes one started intent off the queue, so several starts within one step
            // are launched on successive steps.
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                top = launch(next)
                quiet = 0
            } else quiet++
        }
        // Shows the last unfinished activity, falling back to the last one launched if every
        // activity has finished.
        top = open.values.map { it.get() }.lastOrNull { !it.isFinishing } ?: top
        show(top)
    }

    /** 100 ms pass, then the main thread runs what was posted to it (network answers come on IO threads). */
    private fun step() {
        // Sleeping in real time lets answers from the IO threads arrive before the looper runs
        // what they posted.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** -Dstart.user=mobile: signs that seeded account (password pass1234) in first, through the app's own login call. */
    private fun login() {
        // With no start.user property, the method returns at once and the app starts signed out.
        val mobile = System.getProperty("start.user").orEmpty().ifEmpty { return }
        // Blocks until the login answers, so the user is stored before the app starts; a refused
        // login stores whatever data its answer holds, possibly null.
        val bean = AccountApi().login(mobile, "pass1234").blockingFirst()
        AppConfig.userInfo = bean.data
        println("user: $mobile (${bean.code})")
    }

    private fun firstIntent(): Intent {
        val name = System.getProperty("start.activity").orEmpty()
        if (name.isEmpty()) {
            // Without start.activity, the first activity in the app's package that answers the
            // launcher intent is used; first() throws if there is none.
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
            return main.setClassName(app, info.name)
        }
        // A bare name is read as a class under the package's mvvm.view.activity; a dotted name is
        // used as given.
        val intent = Intent().setClassName(app, if (name.contains('.')) name else "${app.packageName}.mvvm.view.activity.$name")
        // Entries without '=' are skipped. For example, "id=5,page:int=2" gives a string extra id
        // of "5" and an int extra page of 2. A value cannot contain a comma, and only the first
        // '=' splits key from value.
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val key = it.substringBefore('=')
            // "key:int=2" gives an int extra (as am start --ei does)
            if (key.endsWith(":int")) intent.putExtra(key.removeSuffix(":int"), it.substringAfter('=').toInt())
            else intent.putExtra(key, it.substringAfter('='))
        }
        return intent
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        // The intent must name its component; with an implicit intent, !! throws.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("start: ${type.simpleName} ${intent.extras?.keySet()?.associateWith { intent.extras?.get(it) } ?: ""}")
        // A live activity of the same class gets the intent as a new intent instead of a second
        // instance; a finished one is rebuilt and replaces its entry.
        open[type]?.takeIf { !it.get().isFinishing }?.let { return it.newIntent(intent).get() }
        // setup takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent).setup().also { open[type] = it }.get()
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val file = File("target/start-${activity.javaClass.simpleName}.png")
        // Each size is at least 1 because a Bitmap cannot be 0 pixels wide or high, which a view
        // that was never laid out would be.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.name}, screenshot ${file.absolutePath}")
        texts(root).forEach { println("  text: $it") }
    }

    /**
     * Walks the tree depth-first in child order. Hidden views and everything under them contribute
     * nothing, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /** Calls a no-argument method on an object, or a static one when the object is a class. */
        private fun Any.call(name: String): Any? =
            if (this is Class<*>) getMethod(name).invoke(null) else javaClass.getMethod(name).invoke(this)

        /** The server stand-in (backend.BackendServer), null when it is not in the build. */
        private var server: Any? = null

        /**
         * Starts the server on loopback and sets it as app.baseUrl before Robolectric creates App,
         * so that the app's own start already talks to it.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startedServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Errors while stopping are swallowed, so shutdown cannot turn a finished run into a
            // failure.
            server?.let { runCatching { it.call("stop") } }
        }

        private fun startedServer(): Any? {
            // When the class is missing, the app keeps whatever app.baseUrl property was already
            // given.
            val type = try {
                Class.forName("backend.BackendServer")
            } catch (e: ClassNotFoundException) {
                println("server: backend.BackendServer is not in this build; app.baseUrl=${System.getProperty("app.baseUrl")}")
                return null
            }
            val start = type.getMethod("start")
            // start may be static or an instance method; an instance method needs a no-argument
            // constructor.
            val instance = if (Modifier.isStatic(start.modifiers)) null else type.getDeclaredConstructor().newInstance()
            // The server object is whatever start returns, else the instance, else the class
            // itself, whose static url is then called.
            val server = start.invoke(instance) ?: instance ?: type
            val url = server.call("url")
            System.setProperty("app.baseUrl", url.toString())
            println("server: $url")
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            // Runs this class as a JUnit run, prints each failure's trace, and exits with 1 if
            // anything failed or 0 otherwise.
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
