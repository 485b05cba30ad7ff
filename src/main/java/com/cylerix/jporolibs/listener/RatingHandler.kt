/*
 * Callbacks for the outcomes of a rating prompt; each one carries an isFinished flag.
 */
package com.cylerix.jporolibs.listener

interface RatingHandler {
    fun rating(isFinished: Boolean)

    fun later(isFinished: Boolean)

    fun never(isFinished: Boolean)

    fun feedback(feedback: String, rating: Int, isFinished: Boolean)
}
