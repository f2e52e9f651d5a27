/*
 * Runs the mention search screen: each edit of the search box, capped at 10 characters, goes to
 * RemindingSeeSearchPresenter, which calls back through the RemindingSeeSearchView methods to show
 * results, an empty state or a footer state. Results go into a RemindingSeeSearchAdapter that is
 * created on the first showResults and reused after that, with the shared PreloadFooterView as its
 * footer. Scrolling near the end asks the presenter for the next page, gated by isCanLoadMore,
 * which the footer callbacks switch on and off. Picking a row comes back through finishWithResult.
 * onCreate runs initViews before initListeners, so footerView exists before any callback touches
 * it.
 */
package com.zenvetia.bbs.send

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.zenvetia.bbs.R
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.ScrollStateBinder
import com.zenvetia.core.span.at.AtUserEntity
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.ui.customView.preload.PreloadFooterView
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.EmojiInputFilter
import com.zenvetia.core.utils.ToastUtils

/**
 * Search screen for picking a user to mention. The chosen AtUserEntity goes back to the caller as
 * the "at" extra with RESULT_OK.
 */
class RemindingSeeSearchActivity : BaseActivity(), RemindingSeeSearchView, TextWatcher, TextView.OnEditorActionListener, PostRecyclerView.OnPostScrollListener, RemindingSeeSearchAdapter.OnItemSelectListener, ScrollStateBinder.Listener {
    /**
     * Created in onCreate with the application context and this view, and detached in onDestroy;
     * every use goes through ?. so a call while it is null does nothing.
     */
    private var presenter: RemindingSeeSearchPresenter? = null
    /**
     * Built once in initViews but only placed in the list when showResults creates the adapter;
     * before that, visibility changes touch a view that is in no list.
     */
    private lateinit var footerView: PreloadFooterView
    /**
     * False while a page is loading, after a failed load and after the no-result footer.
     * onScrolled only pages while it is true, and hideFooter sets it back.
     */
    private var isCanLoadMore = true
    /**
     * Last non-empty text sent to search; showResults hands it to the adapter as the keyword to
     * mark in each row.
     */
    private var currentKey = ""
    /**
     * False from onScrollStarted until onScrollIdle; while false, every scroll-state change of the
     * inner RecyclerView takes focus from the search box and hides the keyboard.
     */
    private var isScrolling = true

    private fun initListeners() {
        ScrollStateBinder.bind(this, this)
        findViewById<EditText>(R.id.editText).addTextChangedListener(this)
        findViewById<EditText>(R.id.editText).setOnEditorActionListener(this)
        findViewById<TextView>(R.id.cancel).setOnClickListener { finish() }
        findViewById<ImageButton>(R.id.delete).setOnClickListener { resetSearch() }
        // Feeds onScrolled, which does the paging; the listener added below handles only keyboard
        // dismissal.
        findViewById<PostRecyclerView>(R.id.recyclerView).addScrollListener(this)
        findViewById<PostRecyclerView>(R.id.recyclerView).refreshableView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!isScrolling) {
                    findViewById<EditText>(R.id.editText).clearFocus()
                    hideSoftKeyboard()
                }
            }

        })
    }

    /**
     * Bound to the delete button. Empties rows and footer, then the box; setText("") also reaches
     * onTextChanged with empty text, which hides the delete button. Focus, cursor and the soft
     * keyboard are then brought back for a new search.
     */
    private fun resetSearch() {
        (findViewById<PostRecyclerView>(R.id.recyclerView).refreshableView.adapter as RemindingSeeSearchAdapter?)?.clearItems()
        footerView.visibility = View.GONE
        findViewById<EditText>(R.id.editText).setText("")
        findViewById<EditText>(R.id.editText).requestFocus()
        findViewById<EditText>(R.id.editText).isCursorVisible = true
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(findViewById<EditText>(R.id.editText), 0)
    }

    private fun initViews() {
        footerView = PreloadFooterView(applicationContext)
        findViewById<PostRecyclerView>(R.id.recyclerView).mode = PullToRefreshBase.Mode.DISABLED
        // With change animations off, a row rebound in place is redrawn without a cross-fade.
        val itemAnimator = findViewById<PostRecyclerView>(R.id.recyclerView).refreshableView.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        val findEditText = findViewById<EditText>(R.id.editText)
        val filters = findEditText.filters
        // copyOf(size + 1) keeps the layout's existing filters and leaves one null slot at the
        // end, which gets the EmojiInputFilter; one existing filter becomes [existing,
        // EmojiInputFilter].
        filters.copyOf(filters.size + 1).apply {
            this[filters.size] = EmojiInputFilter()
        }.also {
            findViewById<EditText>(R.id.editText).filters = it
        }
    }

    override fun showNetworkError() {
        ToastUtils.showToast(this, getString(R.string.network_unavailable))
    }


    /**
     * Loading ended normally: hide the footer and let scrolling page again.
     */
    override fun hideFooter() {
        footerView.visibility = View.GONE
        isCanLoadMore = true
    }

    override fun showLoading() {
        isCanLoadMore = false
        footerView.visibility = View.VISIBLE
        footerView.startLoading()
    }

    /**
     * The footer becomes a retry; tapping it calls loadMore again, while scroll paging stays off
     * until hideFooter runs.
     */
    override fun showLoadFailed() {
        isCanLoadMore = false
        footerView.visibility = View.VISIBLE
        footerView.setClick { presenter?.loadMore() }
    }

    override fun showNoResult() {
        footerView.visibility = View.VISIBLE
        footerView.setEnd("没有找到？换个关键词试试吧～")
        isCanLoadMore = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminding_see_search)
        presenter = RemindingSeeSearchPresenterImpl(applicationContext, this)
        initViews()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
    }

    /**
     * The search key hides the keyboard when there is text and toasts a prompt when there is none;
     * it sends no search of its own, since onTextChanged does that. Returning true consumes the
     * action.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val searchKey = textView?.text?.toString()
            if (!TextUtils.isEmpty(searchKey)) {
                hideSoftKeyboard()
            } else {
                ToastUtils.showToast(this, "请输入关键词")
            }
            return true
        }
        return false
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Over 10 characters: keep the first 10 and put the cursor after them. setText fires
        // onTextChanged again with those 10, and that pass runs the search, so this one returns
        // early. Pasting 12 characters leaves 10 and searches once.
        if (charSequence.length > 10) {
            ToastUtils.showIconToast(this, R.drawable.icon_common_warning, "最多输入10个字哦～")
            findViewById<EditText>(R.id.editText).setText(charSequence.subSequence(0, 10))
            findViewById<EditText>(R.id.editText).setSelection(charSequence.subSequence(0, 10).length)
            return
        }
        // Every non-empty change searches at once, without delay; empty text clears the list and
        // footer instead.
        if (!TextUtils.isEmpty(charSequence)) {
            currentKey = charSequence.toString()
            presenter?.search(currentKey)
            findViewById<ImageButton>(R.id.delete).visibility = View.VISIBLE
        } else {
            findViewById<ImageButton>(R.id.delete).visibility = View.GONE
            (findViewById<PostRecyclerView>(R.id.recyclerView).refreshableView.adapter as RemindingSeeSearchAdapter?)?.clearItems()
            footerView.visibility = View.GONE
        }
    }

    /**
     * Hides the list and shows the empty image and text; showResults reverses all three.
     */
    override fun showEmpty() {
        findViewById<PostRecyclerView>(R.id.recyclerView).visibility = View.GONE
        findViewById<ImageView>(R.id.emptyIv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.emptyTv).visibility = View.VISIBLE
    }

    override fun finishWithResult(mAtUserEntity: AtUserEntity) {
        val intent = Intent()
        intent.putExtra("at", mAtUserEntity)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The ?.run branch yields Unit, never null, so the ?: branch runs only when no adapter exists
     * yet, which is the first result set. The divider is added in that branch, so it is added only
     * once.
     */
    override fun showResults(result: MutableList<AtUserEntity>) {
        findViewById<PostRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.emptyIv).visibility = View.GONE
        findViewById<TextView>(R.id.emptyTv).visibility = View.GONE
        (findViewById<PostRecyclerView>(R.id.recyclerView).refreshableView.adapter as RemindingSeeSearchAdapter?)
                ?.run {
                    setKeyWord(currentKey)
                    replaceItems(result)
                }
                ?: apply {
                    // Divider: a 0.5dp gray line with none above the first row, inset 12dp at the
                    // start and 32dp at the end.
                    findViewById<PostRecyclerView>(R.id.recyclerView).refreshableView.addItemDecoration(
                            SimpleItemDecoration.Builder()
                                    .setColor(resources.getColor(R.color.color_gray_e5e5e5))
                                    .setHeight(DensityUtils.dpToPx(this, 0.5f).toInt())
                                    .setDrawHeader(false)
                                    .setPaddingStart(DensityUtils.dpToPx(this, 12f).toInt())
                                    .setPaddingEnd(DensityUtils.dpToPx(this, 32f).toInt())
                                    .build()
                    )
                    RemindingSeeSearchAdapter(this, result).also {
                        it.setKeyWord(currentKey)
                        it.setListener(this)
                        it.addFooter(footerView)
                        findViewById<PostRecyclerView>(R.id.recyclerView).setAdapter(it)
                    }
                }
    }

    override fun onScrollIdle(position: Int) {
        isScrolling = true
    }

    override fun onScrollStarted(position: Int) {
        // A scroll start reported by ScrollStateBinder halts the list's current motion and marks
        // isScrolling false.
        findViewById<PostRecyclerView>(R.id.recyclerView).refreshableView.stopScroll()
        isScrolling = false
    }

    // Loads the next page once the list is scrolled close to its end.
    override fun onScrolled(recyclerView: PostRecyclerView, firstVisibleItem: Int, visibleItemCount: Int,
                             totalItemCount: Int, scrollHeight: Int) {
        if (!isCanLoadMore) return
        val adapter =
                recyclerView.refreshableView.adapter as BaseRecyclerAdapter<*>
        // Nothing to page when the list holds only header and footer rows, as before any result or
        // after clearItems.
        if (totalItemCount <= adapter.headerCount + adapter.footerCount) {
            return
        }
        val threshold = 5
        // Pages when fewer than 5 items lie past the visible window: total 30, first 20, visible 6
        // gives 4, so loadMore runs; first 18 gives 6 and nothing happens. Repeat calls are held
        // off only once showLoading clears isCanLoadMore.
        if (totalItemCount - firstVisibleItem - visibleItemCount < threshold) {
            presenter?.loadMore()
        }
    }
}
