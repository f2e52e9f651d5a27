package com.zenvetia.message.ui.grouprank;

/**
 * The rankings a group's data cards open: activity, study hours, estimated score rise and
 * estimated score.
 */
public enum RankType {
    LIVENESS,
    ATTEND,
    RANKLIST_ESTIMATED_INCREAMENT,
    RANKLIST_ESTIMATED_SCORE
}
