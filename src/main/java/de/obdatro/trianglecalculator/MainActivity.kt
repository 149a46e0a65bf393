package de.obdatro.trianglecalculator

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // This order is the order of Triangle's arguments, since parts is indexed by position
        // below.
        val fields = listOf(R.id.a, R.id.b, R.id.c, R.id.alpha, R.id.beta, R.id.gamma)
            .map { requireViewById<EditText>(it) }
        val result = requireViewById<TextView>(R.id.result)
        // Each click reads all six fields afresh, so no result is kept from an earlier click.
        requireViewById<Button>(R.id.calculate).setOnClickListener {
            // An empty field is an unknown part
            val parts = fields.map { it.text.toString().toDoubleOrNull() }
            // Each field maps to one argument by index, so an empty or unparsable field passes
            // null.
            val triangle = Triangle(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5])
            // Every mode is three parts with at least one edge; otherwise parts stay null and area() throws
            result.text = if (triangle.countEdges() + triangle.countAngles() == 3 && triangle.countEdges() > 0) {
                triangle.calcRemainingParts().createResStr(this)
            } else {
                getString(R.string.three_parts)
            }
        }
    }
}
