/*
 * Pages the child questions of a many-to-many question, building a new ManyToManyChildFragment for
 * each position. Instead of parceling the question, getItem stores it in CacheManager under a key
 * from ExamCacheKeyFactory and passes only the key, paperCode and teachUnitId as arguments.
 * updateQuestions swaps the list, and because getItemPosition always returns POSITION_NONE, every
 * page is rebuilt from the new data.
 */
package com.zenvetia.questionbank

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.cache.CacheManager
import com.zenvetia.questionbank.examentity.ExamQuestionEntity
import com.zenvetia.questionbank.questionfragments.ManyToManyChildFragment
import com.zenvetia.questionbank.questionfragments.SpaceFragment

class ManyToManyChildAdapter(private var questions: List<ExamQuestionEntity>, private var paperCode: Int, private val teachUnitId: Int, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * Pages by position, filled in getItem and cleared in destroyItem.
     */
    private val fragments = SparseArray<Fragment>()

    fun updateQuestions(questions: List<ExamQuestionEntity>, paperCode: Int) {
        this.questions = questions
        this.paperCode = paperCode
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragments.remove(position)
    }

    override fun getCount(): Int = this.questions.size

    override fun getItem(position: Int): BaseWorkFragment {

        if (ListUtils.isEmpty(questions)) {
            return SpaceFragment()
        }
        val itemData = questions[position]
        val newInstance = ManyToManyChildFragment()
        val bundle = Bundle()
        val cacheKey = ExamCacheKeyFactory.create(itemData)

        bundle.apply {
            putInt("bundleDataExt", paperCode)
            putString("bundleDataExt3", cacheKey)
            putInt("bundleData", teachUnitId)
        }
        CacheManager.getInstance().put(cacheKey, itemData)
        // The key is also bound under the "ExamWorkActivity" tag in CacheManager.
        CacheManager.getInstance().bindKey("ExamWorkActivity", cacheKey)

        newInstance.arguments = bundle
        fragments.put(position, newInstance)
        return newInstance
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged in updateQuestions destroy and
     * recreate all pages, so none keep the old question.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
