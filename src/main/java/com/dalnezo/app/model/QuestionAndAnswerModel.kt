package com.dalnezo.app.model

import com.google.gson.annotations.Expose

/**
 * One FAQ entry of getSupportList. isSelected is only the expanded state of its row.
 */
data class QuestionAndAnswerModel(
    val question: String?,
    val answer: String?,
    @Expose(serialize = false, deserialize = false)
    var isSelected: Boolean = false
)
