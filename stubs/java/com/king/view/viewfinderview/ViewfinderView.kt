// Stands in for king's ViewfinderView (com.github.jenly1314:viewfinderview), the scan-frame overlay over the
// camera preview: a plain view.
package com.king.view.viewfinderview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs)
