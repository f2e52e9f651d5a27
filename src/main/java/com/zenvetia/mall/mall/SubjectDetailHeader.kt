/*
 * Shows one subject's header layout. The subject is bound once at construction, so showing a
 * different subject needs a new header.
 */
package com.zenvetia.mall.mall

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.mall.databinding.HeaderSubjectDetailBinding

class SubjectDetailHeader(context: Context, subject: SubjectEntity) : RelativeLayout(context) {
    private val inflater = LayoutInflater.from(context)
    private val binding = HeaderSubjectDetailBinding.inflate(inflater, this, true).also {
        it.subjectEntity = subject
    }
}
