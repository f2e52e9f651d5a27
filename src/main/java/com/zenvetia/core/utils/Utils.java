package com.zenvetia.core.utils;

/**
 * Texts of exam results.
 */
public class Utils {

    /**
     * A score as shown: without a needless ".0".
     */
    public static String getExamScore(double score) {
        return DensityUtils.formatScore(score);
    }
}
