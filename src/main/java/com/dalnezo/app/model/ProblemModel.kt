package com.dalnezo.app.model

/**
 * Pairs a title resource id with an index.
 */
data class ProblemModel(
  val titleRes: Int, val index: Int
)
