package com.zenvetia.bbs.feed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical layout of a post feed.
 */
class PostLayoutManager(context: Context) : LinearLayoutManager(context)
