/*
 * Drives the common-question and vote screens under Robolectric against the shared backend from
 * AppDriver, signed in as user 10001, by tapping and reading views as a user would. setUp
 * snapshots the comment and vote tables as JSON text, and tearDown rebuilds them from it and
 * empties vote_selections, so writes made through the screens don't reach later tests. Tests that
 * change other rows put them back in a finally block. Lookups and taps go through AppDriver and
 * MallDriver. The two recursive finders here locate the comment dialog's input and the vote page's
 * list.
 */
package com.zenvetia.mall.question

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.sdjg.lite.AppDriver
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A common question (801, two seeded comments) and a vote (on question 802) as their screens'
 * callers open them, for user 10001 (学员小禾).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class QuestionJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    /**
     * Kept as strings rather than the JSONObjects themselves, so later in-place changes to the
     * table's objects can't reach the copy tearDown restores from.
     */
    private lateinit var comments: List<String>
    private lateinit var votes: List<String>

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        // The user found in the backend's users table is stored as the signed-in user before any
        // screen opens. Every request and each comment sent below is made as that user.
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
        comments = backend.table("mallComments").map { it.toString() }
        votes = backend.table("mallVotes").map { it.toString() }
    }

    @After
    fun tearDown() {
        // Rebuilt from the strings taken in setUp. vote_selections is emptied outright, so any row
        // in it is dropped, seeded or not.
        backend.table("mallComments").apply { clear(); addAll(comments.map { JSONObject(it) }) }
        backend.table("vote_selections").clear()
        backend.table("mallVotes").apply { clear(); addAll(votes.map { JSONObject(it) }) }
    }

    /**
     * Depth-first, children in order. The lazy sequence stops at the first EditText found, so the
     * dialog's first input is the one written to.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { editText(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * Same depth-first search for the first RecyclerView. It returns null when the tree holds
     * none, and the caller's !! turns that into a failure.
     */
    private fun recycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { recycler(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** Writes in the comment dialog the tap opened, and sends. */
    private fun write(screen: Activity, text: String) {
        // The latest dialog is the one the preceding tap opened. Passing its decor view to the tap
        // limits the search for the send label to that dialog.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        editText(dialog)!!.setText(text)
        MallDriver.tap(screen, "发送", dialog)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the avatars decoded
    fun aQuestionShowsItsCommentsAndTakesACommentAReplyAndAReplyToIt() {
        // Question 801 is passed in the questionId extra, as the screen's callers pass it.
        val question = AppDriver.open(QuestionDetailActivity::class.java,
                Intent(app, QuestionDetailActivity::class.java).putExtra("questionId", 801))
        // texts() collects the shown texts. The list is also the assert's message, so a failure
        // prints what was on screen.
        assertTrue(AppDriver.texts(question).toString(), AppDriver.texts(question).containsAll(listOf("自考本科多久能毕业？", "我用了两年。")))
        // each comment shows its writer's avatar, fetched and decoded
        val avatars = listOf("我用了两年。", "坚持就好。").map { (MallDriver.find(question.window.decorView, it)!!.parent as ViewGroup).getChildAt(0) as SimpleDraweeView }
        // Each avatar is taken as the first child of the view that holds the comment's text.
        assertTrue(AppDriver.decoded(avatars))

        // 写评论 opens the comment dialog with no addressee, so what is sent becomes a new comment.
        // Both the success toast and the new text must appear.
        MallDriver.tap(question, "写评论")
        write(question, "一年半考完了")
        assertTrue(AppDriver.toastTexts().toString(), AppDriver.toastTexts().contains("发表成功"))
        assertTrue(AppDriver.texts(question).toString(), AppDriver.texts(question).contains("一年半考完了"))

        // Tapping a comment's own text opens the dialog addressed to that comment. The reply then
        // shows as the writer's name, a full-width colon and the text.
        MallDriver.tap(question, "我用了两年。")
        write(question, "谢谢分享")
        assertTrue(AppDriver.texts(question).toString(), AppDriver.texts(question).contains("学员小禾：谢谢分享"))

        // a reply to that reply joins the same comment, addressed to the reply's writer
        MallDriver.tap(question, "学员小禾：谢谢分享")
        write(question, "不客气")
        // A reply to a reply shows as writer, 回复了, addressee, colon, text. Here both names are the
        // signed-in user's, since the first reply was theirs.
        assertTrue(AppDriver.texts(question).toString(), AppDriver.texts(question).contains("学员小禾 回复了 学员小禾：不客气"))
    }

    @Test
    fun aLikedCommentShowsItsNewCount() {
        val question = AppDriver.open(QuestionDetailActivity::class.java,
                Intent(app, QuestionDetailActivity::class.java).putExtra("questionId", 801))
        // The like count's TextView carries the heart as its start compound drawable. Its current
        // drawable is kept to compare after the tap.
        val unliked = (MallDriver.find(question.window.decorView, "3") as TextView).compoundDrawablesRelative[0].current

        MallDriver.tap(question, "3")

        // Found by text alone: 3 must become 4, and no view may still show 3 after the tap.
        assertTrue(AppDriver.texts(question).toString(), AppDriver.texts(question).contains("4") && !AppDriver.texts(question).contains("3"))
        val liked = (MallDriver.find(question.window.decorView, "4") as TextView).compoundDrawablesRelative[0].current
        assertNotSame(unliked.constantState, liked.constantState)   // its picture shows it liked
    }

    @Test
    fun aLikedQuestionShowsItsNewCount() {
        val question = AppDriver.open(QuestionDetailActivity::class.java,
                Intent(app, QuestionDetailActivity::class.java).putExtra("questionId", 801))
        // Read before the tap so the expected count is likeCount + 1, whatever an earlier test
        // left. The finally block writes it back because the backend outlives this test.
        val likes = backend.find("mallQuestions", "id", 801)!!.optInt("likeCount")
        try {
            val hand = question.findViewById<View>(R.id.iv_hand)
            val list = question.findViewById<View>(R.id.listView)
            val write = MallDriver.find(question.window.decorView, "写评论")!!
            // Window y of a view's top edge. Comparing window positions checks where views are
            // drawn, whatever their parents.
            fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
            val writeTop = top(write)
            assertTrue(hand.height > 0)                       // the like's hand is drawn, and takes the tap
            // it floats over the list's bottom edge
            assertTrue(top(hand) > top(list) + list.height / 2 && top(hand) + hand.height <= top(list) + list.height)
            // The hand view is touched where it is drawn. The count text then reads likes + 1
            // followed by 人觉得特牛.
            MallDriver.touch(question, hand)

            assertTrue(AppDriver.texts(question).toString(), AppDriver.texts(question).contains("${likes + 1}人觉得特牛"))
            assertEquals(writeTop, top(write))                // the like grew over the list, moving nothing
        } finally {
            backend.find("mallQuestions", "id", 801)!!.put("likeCount", likes)
        }
    }

    @Test
    fun aCommentOnAQuestionRemovedMeanwhileSaysSo() {
        val question = AppDriver.open(QuestionDetailActivity::class.java,
                Intent(app, QuestionDetailActivity::class.java).putExtra("questionId", 802))
        // Removed only after the page has loaded, so the screen still offers 写评论 and only the send
        // meets the missing question. The finally block puts the same object back.
        val removed = backend.find("mallQuestions", "id", 802)!!
        backend.table("mallQuestions").remove(removed)
        try {
            MallDriver.tap(question, "写评论")
            write(question, "还在吗")

            assertTrue(AppDriver.toastTexts().toString(), AppDriver.toastTexts().contains("该问题已删除"))
        } finally {
            backend.table("mallQuestions").add(removed)
        }
    }

    @Test
    fun theQuestionsAndTheVotesBackControlsCloseTheirPagesWhereTheyAreDrawn() {
        val question = AppDriver.open(QuestionDetailActivity::class.java,
                Intent(app, QuestionDetailActivity::class.java).putExtra("questionId", 801))
        // the back picture heads the page's column
        val column = (question.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        // The back picture is the first child of that column, which is the content view's first
        // child's first child. Touching it must finish the activity.
        MallDriver.touch(question, column.getChildAt(0))
        assertTrue(question.isFinishing)

        val vote = AppDriver.open(VoteDetailActivity::class.java,
                Intent(app, VoteDetailActivity::class.java).putExtra("topicQuestionId", 802))
        // The vote page's back control is found by its own id, btn_back.
        MallDriver.touch(vote, vote.findViewById(R.id.btn_back))
        assertTrue(vote.isFinishing)
    }

    @Test
    fun aVoteWithoutCommentsShowsNoCommentUnderItsCount() {
        val vote = AppDriver.open(VoteDetailActivity::class.java,
                Intent(app, VoteDetailActivity::class.java).putExtra("topicQuestionId", 802))
        // Vote 802 is seeded without comments, so the count reads 评论 0.
        assertTrue(AppDriver.texts(vote).toString(), AppDriver.texts(vote).contains("评论 0"))
        assertFalse(vote.findViewById<View>(R.id.seeResultLayout).isShown)   // no result to see before a vote

        // the one row the list keeps for no comment shows neither a picture nor a like
        val list = recycler(vote.window.decorView)!!
        // Only the list's comment rows are kept, by their ViewHolder type, leaving out the vote's
        // header and any other rows.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it) is QuestionDetailAdapter.ViewHolder }
        // Exactly one such row, laid out with zero height.
        assertTrue(rows.size == 1 && rows[0].height == 0)
    }

    @Test
    fun aVoteSendsTheUsersChoiceAndCountsIt() {
        val vote = AppDriver.open(VoteDetailActivity::class.java,
                Intent(app, VoteDetailActivity::class.java).putExtra("topicQuestionId", 802))
        assertTrue(AppDriver.texts(vote).toString(), AppDriver.texts(vote).contains("自考和成考，你更想选哪个？"))
        assertEquals("小禾老师 发起了一个投票", vote.findViewById<View>(R.id.normalView).findViewById<TextView>(R.id.tvName).text.toString())

        // Tapping the option's text 自考 sends the choice straight away, with no confirm step.
        MallDriver.tap(vote, "自考")

        // The selection is filed under the vote's own question id 601, not the topic id 802 the
        // screen was opened with. Option 1 is the tapped side.
        val selection = backend.find("vote_selections", "questionId", 601)
        assertTrue(selection.toString(), selection != null && selection.optInt("optionId") == 1 && selection.optString("zenvetiaUserId") == "10001")
        // opened again, the chosen side counts the user (12 before)
        val again = AppDriver.open(VoteDetailActivity::class.java,
                Intent(app, VoteDetailActivity::class.java).putExtra("topicQuestionId", 802))
        // The screen opened again reads the counts back from the backend: 12 plus this user's
        // choice gives 13.
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).any { it.contains("13人与您意见一致") })
    }
}
