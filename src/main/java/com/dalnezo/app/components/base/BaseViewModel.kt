/*
 * Abstract ViewModel base that adds no members of its own.
 */
package com.dalnezo.app.components.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel(){
}
