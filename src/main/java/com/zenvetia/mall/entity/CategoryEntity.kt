/*
 * Holds a category as an observable data-binding model that is also Serializable. It can be built
 * from org.json data through the companion parsers. Two fixed entries, MORE and COURSE_9_9, take
 * sort values near Int.MAX_VALUE, so an ascending sort by sort places them after categories from
 * the server, with COURSE_9_9 ahead of MORE. actionKey returns a constant, and the categoryName
 * setter also notifies it.
 */
package com.zenvetia.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.mall.BR
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

class CategoryEntity() : BaseObservable(), Serializable {
    @Bindable
    var categoryId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.categoryId)
        }
    @Bindable
    var categoryIcon: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.categoryIcon)
        }
    @Bindable
    var categoryName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.categoryName)
            notifyPropertyChanged(BR.actionKey)
        }
    @Bindable
    var sort: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.sort)
        }
    @Bindable
    var categoryIsOpen: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.categoryIsOpen)
        }
    @Bindable
    var h5Url: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.h5Url)
        }
    @get:Bindable
    var actionKey: String = ""
        get() = "click_firstlist"

    /**
     * Assigning through the setters also sends change notifications.
     */
    constructor(categoryId: Int, categoryName: String, sort: Int) : this() {
        this.categoryId = categoryId
        this.categoryName = categoryName
        this.sort = sort
    }

    companion object {
        val MORE = CategoryEntity(0, "更多", Int.MAX_VALUE)
        val COURSE_9_9 = CategoryEntity(-1, "9.9精品课", Int.MAX_VALUE - 1)
        /**
         * A null array gives null instead of an empty list. An element that is not a JSON object
         * becomes a null entry, so the result has the same length as the array and every index
         * matches.
         */
        fun parseJsonArray(jsonArray: JSONArray?): List<CategoryEntity?>? {
            jsonArray ?: return null
            return mutableListOf<CategoryEntity?>().apply {
                for (index in 0 until jsonArray.length()) {
                    add(parseJsonObject(jsonArray.optJSONObject(index)))
                }
            }
        }

        /**
         * A missing numeric key falls back to 0 through optInt, and a missing string key falls
         * back to an empty string.
         */
        fun parseJsonObject(jsonObject: JSONObject?): CategoryEntity? {
            jsonObject ?: return null
            return CategoryEntity().apply {
                categoryId = jsonObject.optInt("categoryId")
                categoryIcon = jsonObject.optString("categoryIcon")
                categoryName = jsonObject.optString("categoryName")
                sort = jsonObject.optInt("sort")
                categoryIsOpen = jsonObject.optInt("categoryIsOpen")
                h5Url = jsonObject.optString("h5Url", "")
            }
        }
    }

}
