package com.zenvetia.questionbank

/**
 * The answer card's sections: the cards grouped by question type, in the order the types first
 * appear in the paper.
 */
object AnswerGroupHelper {
    fun groupByType(cards: List<ExamCardEntity>): List<GroupEntity> {
        val groups = LinkedHashMap<String, MutableList<ExamCardEntity>>()
        for (card in cards) {
            groups.getOrPut(card.questionType) { mutableListOf() }.add(card)
        }
        return groups.map { GroupEntity(it.key, it.value) }
    }
}
