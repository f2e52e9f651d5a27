/*
 * Shows the test layout and sets its CommonQuestionLayout to the fixed category id 13.
 */
package com.zenvetia.mall.question

import android.app.Activity
import android.os.Bundle
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds

class QuestionTestActivity : Activity() {
    lateinit var layoutQuestion: CommonQuestionLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_question_test)
        super.onCreate(savedInstanceState)
        layoutQuestion = findViewById(ViewIds.layout_question)
        layoutQuestion.categoryId = 13
    }
}
