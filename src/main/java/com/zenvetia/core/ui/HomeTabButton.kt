/*
 * An empty FrameLayout subclass that can only be built in code from a Context.
 */
package com.zenvetia.core.ui

import android.content.Context
import android.widget.FrameLayout

class HomeTabButton(context: Context) : FrameLayout(context) {
}
