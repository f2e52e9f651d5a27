/*
 * Checks the question bank's pure rules without opening any screen. Questions are built as
 * ExamQuestionEntity values from an id, a type, an integer correct code and optional parts. These
 * go to AnswerSubmitHelper, the fragments' grading functions, AnswerGroupHelper and
 * ExamAnswerCardAdapter, and the returned ids, codes and drawables are compared. A plain
 * Application keeps the app's own start-up out while R resources still resolve.
 */
package com.zenvetia.questionbank

import android.app.Application
import com.zenvetia.questionbank.examdialogs.ExamAnswerCardAdapter
import com.zenvetia.questionbank.examentity.ExamOptionEntity
import com.zenvetia.questionbank.examentity.ExamQuestionEntity
import com.zenvetia.questionbank.questionfragments.ComprehensiveFragment
import com.zenvetia.questionbank.questionfragments.FillBlanksWorkFragment
import com.zenvetia.questionbank.questionfragments.MultiChoiceWorkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the exam rests on: which answers are sent, when a paper counts as answered, how the
 * app grades a practice answer, and the answer card's sections and colours.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnswerRulesTest {

    /**
     * The correct code is the only answer state the helpers read here; the same codes come back
     * from the grade functions.
     */
    private fun question(id: Int, type: String, correct: Int, vararg parts: ExamQuestionEntity) = ExamQuestionEntity().apply {
        questionId = id
        questionType = type
        this.correct = correct
        subQuestion = parts.toMutableList()
    }

    /**
     * Each option marked true gets correct 1, and an option is checked when its title occurs in
     * chosen, so "AB" checks A and B.
     */
    private fun choice(vararg options: Pair<String, Boolean>, chosen: String) = question(1, "MULTI_CHOICE", 0).apply {
        optionList = options.map { (title, right) ->
            ExamOptionEntity().apply {
                optionTitle = title
                correct = if (right) 1 else 0
                checked(chosen.contains(title))
            }
        }
    }

    @Test
    fun practiceSendsTheAnswersGivenAndAnExamSendsEveryQuestion() {
        val paper = listOf(
            question(1, "SINGLE_CHOICE", 1),
            question(2, "SINGLE_CHOICE", 0),
            question(3, "MULTI_CHOICE", 4),
            question(4, "COMPREHENSIVE", 2, question(41, "SINGLE_CHOICE", 2), question(42, "SINGLE_CHOICE", 0)))

        // With false (practice), question 2 (code 0) and question 3 (code 4) are dropped, and
        // question 4 keeps only part 41, since part 42 has code 0.
        val practice = AnswerSubmitHelper.buildSubmitList(paper, false)
        assertEquals(listOf(1, 4), practice.map { it.getInt("questionId") })
        assertEquals(1, practice[1].getJSONArray("subQuestion").length())

        // With true (exam), every question and both parts of question 4 are sent whatever their
        // codes.
        val exam = AnswerSubmitHelper.buildSubmitList(paper, true)
        assertEquals(listOf(1, 2, 3, 4), exam.map { it.getInt("questionId") })
        assertEquals(2, exam[3].getJSONArray("subQuestion").length())
    }

    @Test
    fun aPaperIsAnsweredWhenNoQuestionIsOpenOrCleared() {
        // Codes 2 and 5 count as answered; a paper holding 1 and 4, or a single 0, does not.
        assertTrue(AnswerSubmitHelper.isAllAnswered(listOf(question(1, "SINGLE_CHOICE", 2), question(2, "ESSAY", 5))))
        assertFalse(AnswerSubmitHelper.isAllAnswered(listOf(question(1, "SINGLE_CHOICE", 1), question(2, "MULTI_CHOICE", 4))))
        assertFalse(AnswerSubmitHelper.isAllAnswered(listOf(question(1, "SINGLE_CHOICE", 0))))
    }

    @Test
    fun multiChoiceIsRightOnlyWithExactlyTheRightOptions() {
        val options = arrayOf("A" to true, "B" to true, "C" to false)
        // AB exactly matches the right options and gives 1. A alone misses B and gives 3. AC or no
        // choice includes a wrong option or none and gives 2.
        assertEquals(1, MultiChoiceWorkFragment.grade(choice(*options, chosen = "AB")))
        assertEquals(3, MultiChoiceWorkFragment.grade(choice(*options, chosen = "A")))
        assertEquals(2, MultiChoiceWorkFragment.grade(choice(*options, chosen = "AC")))
        assertEquals(2, MultiChoiceWorkFragment.grade(choice(*options, chosen = "")))
    }

    @Test
    fun blanksCountInTheirPlaceOrInAnyOrder() {
        fun blanks(type: String, given: String) = question(1, type, 0).apply {
            // The key lists the blanks separated by commas in their order.
            answer = "资产,负债"
            studentAnswer = given
        }
        // The same two words swapped are wrong (2) when order matters but right (1) when it does
        // not. One wrong word in place gives 3.
        assertEquals(2, FillBlanksWorkFragment.grade(blanks("ORDER_FILL_BLANK", "负债,资产")))
        assertEquals(1, FillBlanksWorkFragment.grade(blanks("DISORDER_FILL_BLANK", "负债,资产")))
        assertEquals(3, FillBlanksWorkFragment.grade(blanks("ORDER_FILL_BLANK", "资产,收入")))
    }

    @Test
    fun aQuestionInPartsSumsUpItsAnsweredParts() {
        fun parts(vararg corrects: Int) = corrects.map { question(0, "SINGLE_CHOICE", it) }
        // Parts (0,0) give 0, (1,0) give 1, (2,2) give 2 and (1,2) give 3. Only the true flag
        // turns (5,0) into 5.
        assertEquals(0, ComprehensiveFragment.partsCorrect(parts(0, 0), false))
        assertEquals(5, ComprehensiveFragment.partsCorrect(parts(5, 0), true))
        assertEquals(1, ComprehensiveFragment.partsCorrect(parts(1, 0), false))
        assertEquals(2, ComprehensiveFragment.partsCorrect(parts(2, 2), false))
        assertEquals(3, ComprehensiveFragment.partsCorrect(parts(1, 2), false))
    }

    @Test
    fun answerCardGroupsByTypeAndColoursByState() {
        val groups = AnswerGroupHelper.groupByType(listOf(
            ExamCardEntity(1, 1, 1, "SINGLE_CHOICE"), ExamCardEntity(2, 2, 2, "MULTI_CHOICE"),
            ExamCardEntity(3, 3, 0, "SINGLE_CHOICE")))
        // Groups follow the order in which each type first appears, and both SINGLE_CHOICE cards
        // land in one group.
        assertEquals(listOf("SINGLE_CHOICE", "MULTI_CHOICE"), groups.map { it.questionType })
        assertEquals(listOf(1, 3), groups[0].groupList!!.map { it.sequence })

        // With true, the card is blue whatever its code. Otherwise code 4 is grey, 1 green, 2 red
        // and 3 orange.
        assertEquals(R.drawable.circle_4381ff, ExamAnswerCardAdapter.cardBackground(5, true))
        assertEquals(R.drawable.circle_4381ff, ExamAnswerCardAdapter.cardBackground(2, true))
        assertEquals(R.drawable.circle_e5e5e5, ExamAnswerCardAdapter.cardBackground(4, false))
        assertEquals(R.drawable.circle_27c281, ExamAnswerCardAdapter.cardBackground(1, false))
        assertEquals(R.drawable.circle_ff5a5a, ExamAnswerCardAdapter.cardBackground(2, false))
        assertEquals(R.drawable.circle_ffa336, ExamAnswerCardAdapter.cardBackground(3, false))
    }
}
