/*
 * Wraps a UserDetailData payload with the response code, message and timestamp.
 */
package com.dalnezo.app.model

import java.io.Serializable

data class UserDetail(val code: Int,
                      val data: UserDetailData,
                      val message: String, val timestamp: Int
) : Serializable
