package com.zenvetia.core

/**
 * Where a prompt is shown, with its text.
 */
enum class PromptScene(val message: String) {
    COURSE("已添加上课提醒，开课前会提醒您")
}
