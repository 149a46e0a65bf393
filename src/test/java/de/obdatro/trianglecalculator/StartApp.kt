package de.obdatro.trianglecalculator

import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start, not a test: runs MainActivity under Robolectric with the parts given as
 * -Da=3 -Db=4 -Dc=5 -Dalpha=... -Dbeta=... -Dgamma=... (an omitted part stays empty), clicks
 * Calculate and prints what the result view shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val ids = mapOf("a" to R.id.a, "b" to R.id.b, "c" to R.id.c, "alpha" to R.id.alpha, "beta" to R.id.beta, "gamma" to R.id.gamma)
        // Properties that are not set are dropped, so their fields stay empty.
        println(calculate(ids.mapNotNull { (name, id) -> System.getProperty(name)?.let { id to it } }))
    }
}

/** Types each value into the field with its id, clicks Calculate and returns the result view's text. */
fun calculate(parts: List<Pair<Int, String>>): String {
    // setup() runs onCreate, so the click listener exists before performClick.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    parts.forEach { (id, value) -> activity.requireViewById<EditText>(id).setText(value) }
    // Button extends TextView, so looking it up as a TextView still finds the Calculate button.
    activity.requireViewById<TextView>(R.id.calculate).performClick()
    return activity.requireViewById<TextView>(R.id.result).text.toString()
}
