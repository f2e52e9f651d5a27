package com.zenvetia.questionbank

/** Start the paper over (posted by the settings of an analysis; the exam and result screens close). */
class ReExerciseEvent

/** Night mode was switched in the exam settings. */
class ColorModeEvent

/** Hand in the exam now (the answer card's submit button). */
class SubmitEvent
