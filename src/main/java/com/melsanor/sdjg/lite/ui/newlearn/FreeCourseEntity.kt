/*
 * Empty observable with no properties, inheriting only BaseObservable's callback registry.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import androidx.databinding.BaseObservable

class FreeCourseEntity : BaseObservable() {
}
