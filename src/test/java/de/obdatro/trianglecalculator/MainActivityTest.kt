/*
 * Checks under Robolectric that the main screen turns typed triangle parts into the expected
 * result text. Each test fills some fields through calculate, clicks Calculate and compares the
 * whole text: all six parts, the area and the "Given" letters for the mode. The cases cover each
 * three-part mode, a side set that cannot close, and inputs that are rejected.
 */
package de.obdatro.trianglecalculator

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun threeEdges() {
        // 3-4-5 is a right triangle, so γ = 90° and the area is 3·4/2 = 6.
        assertEquals(
            "a = 3.0000\nb = 4.0000\nc = 5.0000\nα = 36.870°\nβ = 53.130°\nγ = 90.000°\nArea = 6.0000\nGiven: EEE",
            calculate(listOf(R.id.a to "3", R.id.b to "4", R.id.c to "5"))
        )
    }

    @Test
    fun twoEdgesAndTheAngleBetween() {
        // The same triangle, built from a, b and the angle γ between them.
        assertEquals(
            "a = 3.0000\nb = 4.0000\nc = 5.0000\nα = 36.870°\nβ = 53.130°\nγ = 90.000°\nArea = 6.0000\nGiven: EAE",
            calculate(listOf(R.id.a to "3", R.id.b to "4", R.id.gamma to "90"))
        )
    }

    @Test
    fun twoEdgesAndAnAngleOppositeOne() {
        assertEquals(
            "a = 5.0000\nb = 4.0000\nc = 5.6056\nα = 60.000°\nβ = 43.854°\nγ = 76.146°\nArea = 9.7091\nGiven: EEA",
            calculate(listOf(R.id.a to "5", R.id.b to "4", R.id.alpha to "60"))
        )
        // The same parts shifted one place (b, c, β), so every expected value is the first case's,
        // rotated by one position.
        assertEquals(
            "a = 5.6056\nb = 5.0000\nc = 4.0000\nα = 76.146°\nβ = 60.000°\nγ = 43.854°\nArea = 9.7091\nGiven: EEA",
            calculate(listOf(R.id.b to "5", R.id.c to "4", R.id.beta to "60"))
        )
    }

    @Test
    fun oneEdgeAndTwoAngles() {
        assertEquals(
            "a = 2.5386\nb = 4.7709\nc = 5.0000\nα = 30.000°\nβ = 70.000°\nγ = 80.000°\nArea = 5.9637\nGiven: AEA",
            calculate(listOf(R.id.c to "5", R.id.alpha to "30", R.id.beta to "70"))
        )
    }

    @Test
    fun onlyPartsThatFormNoTriangleAreMarked() {
        // cos β = (9 + 64 − 49)/(2·3·8) = 0.5, so β = 60° and the area is ½·3·8·sin 60° ≈ 10.3923.
        assertEquals(
            "a = 3.0000\nb = 7.0000\nc = 8.0000\nα = 21.787°\nβ = 60.000°\nγ = 98.213°\nArea = 10.3923\nGiven: EEE",
            calculate(listOf(R.id.a to "3", R.id.b to "7", R.id.c to "8"))
        )
        // 1 + 1 < 3 fails the triangle inequality, so the angles and area print NaN under the
        // marker line.
        assertEquals(
            "Not a valid triangle:\na = 1.0000\nb = 1.0000\nc = 3.0000\nα = NaN°\nβ = NaN°\nγ = NaN°\nArea = NaN\nGiven: EEE",
            calculate(listOf(R.id.a to "1", R.id.b to "1", R.id.c to "3"))
        )
    }

    @Test
    fun fewerThanThreePartsOrNoEdgeShowTheMessage() {
        val message = "Enter exactly three parts, at least one of them an edge."
        assertEquals(message, calculate(listOf(R.id.a to "3", R.id.b to "4")))
        // Three angles make three parts, but without an edge they are still rejected.
        assertEquals(message, calculate(listOf(R.id.alpha to "60", R.id.beta to "60", R.id.gamma to "60")))
    }
}
