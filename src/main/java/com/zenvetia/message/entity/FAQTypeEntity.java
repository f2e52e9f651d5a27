package com.zenvetia.message.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * A type of the consult FAQ, as its chip shows it: the name, and whether it is the chosen one.
 */
public class FAQTypeEntity implements IKeepEntity {
    private String faqTypeName;
    private boolean selected;

    public String getFaqTypeName() {
        return faqTypeName;
    }

    public boolean isSelected() {
        return selected;
    }
}
