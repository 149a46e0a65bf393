/*
 * Solves a triangle from partly known edges a, b, c and angles alpha, beta, gamma in degrees,
 * where each edge is opposite the angle of the matching name. calcRemainingParts copies the given
 * parts and fills a third angle from the 180 degree sum. It then picks a Mode from how many edges
 * and which angles this object holds, and fills the rest of the copy by the law of sines or
 * cosines. The mode is stored on both this object and the copy. createResStr formats every part,
 * area() and that mode, marking the text as an error when check() fails.
 */
package de.obdatro.trianglecalculator

import android.content.Context
import java.lang.Math.toDegrees
import java.lang.Math.toRadians
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

data class Triangle(
    var a: Double?,
    var b: Double?,
    var c: Double?,
    var alpha: Double?,
    var beta: Double?,
    var gamma: Double?
) {
    /**
     * Set only by calcRemainingParts, on this object and on the copy it returns. It is declared in
     * the body, so the data class equals, hashCode, toString and copy leave it out.
     */
    private var mode: Mode? = null

    fun calcRemainingParts(): Triangle {
        // The copy is built through the constructor, so this object's parts stay unchanged and the
        // copy starts with a null mode.
        val triangle = Triangle(a, b, c, alpha, beta, gamma)

        // Fills one missing angle from the other two, e.g. beta 60 and gamma 90 give alpha 30.
        // With fewer than two angles known nothing changes here, and three given angles are not
        // checked against the sum.
        if (triangle.alpha == null) {
            if (triangle.beta != null && triangle.gamma != null) {
                triangle.alpha = 180 - triangle.beta!! - triangle.gamma!!
            }
        }
        if (triangle.beta == null) {
            if (triangle.alpha != null && triangle.gamma != null) {
                triangle.beta = 180 - triangle.alpha!! - triangle.gamma!!
            }
        }
        if (triangle.gamma == null) {
            if (triangle.alpha != null && triangle.beta != null) {
                triangle.gamma = 180 - triangle.alpha!! - triangle.beta!!
            }
        }

        when {
            // Counts edges on this object, not the copy, though both hold the same edges at this
            // point. Zero edges leave mode unset and return the copy with only the angle sum
            // applied.
            countEdges() == 3 -> {
                mode = Mode.EEE
            }
            countEdges() == 2 -> {
                // With one edge missing, a given angle opposite it means the two known edges
                // enclose it (EAE); otherwise the known angle is not between them (EEA).
                mode = when {
                    a == null -> {
                        if (alpha != null) {
                            Mode.EAE
                        } else {
                            Mode.EEA
                        }
                    }
                    b == null -> {
                        if (beta != null) {
                            Mode.EAE
                        } else {
                            Mode.EEA
                        }
                    }
                    c == null -> {
                        if (gamma != null) {
                            Mode.EAE
                        } else {
                            Mode.EEA
                        }
                    }
                    else -> return triangle
                }
            }
            countEdges() == 1 -> {
                // With one edge, a given angle opposite it gives AAE, otherwise AEA. Both share
                // one branch below that reads all three angles of the copy with !!, so two angles
                // must be given or it throws.
                mode = when {
                    a != null -> {
                        if (alpha != null) {
                            Mode.AAE
                        } else {
                            Mode.AEA
                        }
                    }
                    b != null -> {
                        if (beta != null) {
                            Mode.AAE
                        } else {
                            Mode.AEA
                        }
                    }
                    c != null -> {
                        if (gamma != null) {
                            Mode.AAE
                        } else {
                            Mode.AEA
                        }
                    }
                    else -> return triangle
                }
            }
            else -> return triangle
        }

        triangle.mode = mode

        // The copy may already hold a third angle from the steps above, so the EEA branch tests this
        // object's alpha, which only a given angle sets; with two edges and a derived angle, mode
        // was still chosen from this object's own fields.
        when (mode) {
            Mode.EEE -> {
                // Law of cosines solved for each angle: edges 3, 4, 5 give alpha = acos(0.8) =
                // 36.87, beta = acos(0.6) = 53.13 and gamma = 90. Edges that break the triangle
                // inequality push the cosine outside -1..1, so acos returns NaN.
                triangle.alpha = toDegrees(acos((triangle.a!!.pow(2.0) - triangle.b!!.pow(2.0) - triangle.c!!.pow(2.0)) / (-2 * triangle.b!! * triangle.c!!)))
                triangle.beta = toDegrees(acos((triangle.b!!.pow(2.0) - triangle.a!!.pow(2.0) - triangle.c!!.pow(2.0)) / (-2 * triangle.a!! * triangle.c!!)))
                triangle.gamma = 180 - triangle.alpha!! - triangle.beta!!
            }
            Mode.EEA -> {
                // Tests this object's alpha. If it is given, a must be the known edge, since a
                // given alpha with a missing a would have chosen EAE.
                if (alpha != null) {
                    if (triangle.b != null) {
                        // Law of sines. asin returns at most 90 degrees, so an obtuse solution of
                        // an ambiguous case never appears, and a ratio above 1 gives NaN. Example:
                        // alpha 30, a 5, b 6 give sin 30 / 5 * 6 = 0.6, so beta is 36.87, gamma
                        // 113.13 and c = 10 * sin 113.13 = 9.20.
                        triangle.beta = toDegrees(asin(sin(toRadians(triangle.alpha!!)) / triangle.a!! * triangle.b!!))
                        triangle.gamma = 180 - triangle.alpha!! - triangle.beta!!
                        triangle.c = triangle.a!! / sin(toRadians(triangle.alpha!!)) * sin(toRadians(triangle.gamma!!))
                    } else if (triangle.c != null) {
                        triangle.gamma =
                            toDegrees(asin(sin(toRadians(triangle.alpha!!)) / triangle.a!! * triangle.c!!))
                        triangle.beta = 180 - triangle.alpha!! - triangle.gamma!!
                        triangle.b = triangle.a!! / sin(toRadians(triangle.alpha!!)) * sin(toRadians(triangle.beta!!))
                    }
                } else {
                    // Without a given alpha the known angle is beta or gamma. triangle.beta can
                    // only be a given value here, since deriving it needs alpha. The same law of
                    // sines steps then use b or c as the reference edge.
                    if (triangle.beta != null) {
                        if (triangle.a != null) {
                            triangle.alpha =
                                toDegrees(asin(sin(toRadians(triangle.beta!!)) / triangle.b!! * triangle.a!!))
                            triangle.gamma = 180 - triangle.alpha!! - triangle.beta!!
                            triangle.c =
                                triangle.a!! / sin(toRadians(triangle.alpha!!)) * sin(toRadians(triangle.gamma!!))
                        } else if (triangle.c != null) {
                            triangle.gamma =
                                toDegrees(asin(sin(toRadians(triangle.beta!!)) / triangle.b!! * triangle.c!!))
                            triangle.alpha = 180 - triangle.beta!! - triangle.gamma!!
                            triangle.a =
                                triangle.c!! / sin(toRadians(triangle.gamma!!)) * sin(toRadians(triangle.alpha!!))
                        }
                    } else {
                        if (triangle.gamma != null) {
                            if (triangle.a != null) {
                                triangle.alpha =
                                    toDegrees(asin(sin(toRadians(triangle.gamma!!)) / triangle.c!! * triangle.a!!))
                                triangle.beta = 180 - triangle.alpha!! - triangle.gamma!!
                                triangle.b = triangle.a!! / sin(
                                    toRadians(
                                        triangle.alpha!!
                                    )
                                ) * sin(toRadians(triangle.beta!!))
                            } else if (triangle.b != null) {
                                triangle.beta =
                                    toDegrees(asin(sin(toRadians(triangle.gamma!!)) / triangle.c!! * triangle.b!!))
                                triangle.alpha = 180 - triangle.beta!! - triangle.gamma!!
                                triangle.a =
                                    triangle.b!! / sin(toRadians(triangle.beta!!)) * sin(toRadians(triangle.alpha!!))
                            }
                        }
                    }
                }
            }
            Mode.AAE, Mode.AEA -> {
                // Uses this object's single given edge to form the ratio edge / sin(opposite
                // angle), then scales it by the sine of each other angle. Example: a 10 with
                // angles 30, 60 and 90 gives b 17.32 and c 20.
                if (a != null) {
                    triangle.b = a!! / sin(toRadians(triangle.alpha!!)) * sin(toRadians(triangle.beta!!))
                    triangle.c = a!! / sin(toRadians(triangle.alpha!!)) * sin(toRadians(triangle.gamma!!))
                } else if (b != null) {
                    triangle.a = b!! / sin(toRadians(triangle.beta!!)) * sin(toRadians(triangle.alpha!!))
                    triangle.c = b!! / sin(toRadians(triangle.beta!!)) * sin(toRadians(triangle.gamma!!))
                } else if (c != null) {
                    triangle.a = c!! / sin(toRadians(triangle.gamma!!)) * sin(toRadians(triangle.alpha!!))
                    triangle.b = c!! / sin(toRadians(triangle.gamma!!)) * sin(toRadians(triangle.beta!!))
                }
            }
            Mode.EAE -> {
                // Takes the first non-null angle of the copy in the order alpha, beta, gamma. That
                // angle must be the one between the two known edges, or an edge read with !! is
                // null and throws.
                if (triangle.alpha != null) {
                    // Law of cosines for the edge opposite the given included angle;
                    // the remaining angle then comes from the 180 degree sum.
                    triangle.a = sqrt(triangle.b!!.pow(2.0) + triangle.c!!.pow(2.0) - 2 * triangle.b!! * triangle.c!! * cos(toRadians(triangle.alpha!!)))
                    // Example: b 3, c 4, alpha 90 give a = 5, then beta = acos((9 - 25 - 16) /
                    // -40) = acos(0.8) = 36.87 and gamma = 53.13.
                    triangle.beta = toDegrees(acos((triangle.b!!.pow(2.0) - triangle.a!!.pow(2.0) - triangle.c!!.pow(2.0)) / (-2 * triangle.a!! * triangle.c!!)))
                    triangle.gamma = 180 - triangle.alpha!! - triangle.beta!!
                } else if (triangle.beta != null) {
                    // Same steps with beta enclosed by a and c: alpha follows by cosines and gamma
                    // from the sum.
                    triangle.b = sqrt(triangle.a!!.pow(2.0) + triangle.c!!.pow(2.0) - 2 * triangle.a!! * triangle.c!! * cos(toRadians(triangle.beta!!)))
                    triangle.alpha = toDegrees(acos((triangle.a!!.pow(2.0) - triangle.b!!.pow(2.0) - triangle.c!!.pow(2.0)) / (-2 * triangle.b!! * triangle.c!!)))
                    triangle.gamma = 180 - triangle.alpha!! - triangle.beta!!
                } else if (triangle.gamma != null) {
                    triangle.c = sqrt(triangle.a!!.pow(2.0) + triangle.b!!.pow(2.0) - 2 * triangle.a!! * triangle.b!! * cos(toRadians(triangle.gamma!!)))
                    triangle.alpha = toDegrees(acos((triangle.a!!.pow(2.0) - triangle.b!!.pow(2.0) - triangle.c!!.pow(2.0)) / (-2 * triangle.b!! * triangle.c!!)))
                    triangle.beta = 180 - triangle.alpha!! - triangle.gamma!!
                }
            }
            else -> {}
        }
        return triangle
    }

    fun createResStr(context: Context): String {
        // Results print as an error when any part is missing or the angles do not sum to 180.0
        // within rounding; area() is still called in both branches, so this object needs b, c and alpha set
        // or it throws.
        return if (check()) {
            // Arguments go to the result format in this order: the three edges, the three angles,
            // area, then mode. Mode stays null until calcRemainingParts has run on this object or
            // produced it.
            context.getString(R.string.result, a, b, c, alpha, beta, gamma, area(), mode)
        } else {
            // The error text embeds the full result string inside the result_err format.
            context.getString(
                R.string.result_err,
                context.getString(R.string.result, a, b, c, alpha, beta, gamma, area(), mode)
            )
        }
    }

    // Given parts, E = edge, A = angle
    private enum class Mode {
        EEE,
        /**
         * Two edges and an angle not between them.
         */
        EEA,
        /**
         * Two edges and the angle they enclose.
         */
        EAE,
        /**
         * Angles with an edge opposite a given angle.
         */
        AAE,
        /**
         * Angles with the edge between the two given ones.
         */
        AEA
    }

    /**
     * Half the product of two edges and the sine of their enclosed angle, e.g. b 3, c 4 and alpha
     * 90 give 6. Throws if b, c or alpha is null.
     */
    fun area(): Double = b!! * sin(toRadians(alpha!!)) * c!! / 2

    /**
     * Counts non-null angles, from 0 to 3.
     */
    fun countAngles(): Int {
        var i = 0
        if (alpha != null) {
            i++
        }
        if (beta != null) {
            i++
        }
        if (gamma != null) {
            i++
        }
        return i
    }

    /**
     * Counts non-null edges, from 0 to 3. calcRemainingParts picks its mode from this count on the
     * original object.
     */
    fun countEdges(): Int {
        var i = 0
        if (a != null) {
            i++
        }
        if (b != null) {
            i++
        }
        if (c != null) {
            i++
        }
        return i
    }

    private fun check(): Boolean {
        return if (a != null && b != null && c != null && alpha != null && beta != null && gamma != null) {
            // Compared within a small tolerance, as angles derived through acos or asin may miss
            // 180.0 by rounding; NaN still fails.
            abs(alpha!! + beta!! + gamma!! - 180.0) < 1e-9
        } else false
    }
}
