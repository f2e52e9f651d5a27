package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

/**
 * A home pop-up the backend asks for: its id and picture, where a tap leads (skip type, name and
 * id; an app page and the id of what it shows) and the group whose notices it clears.
 */
public class OptEntity implements Serializable {
    public int infoId;
    public String infoImage;
    public String name;
    public int skipType;
    public String skipName;
    public int skipId;
    public String pagePath;
    public String originalId;
    public int audienceid;
}
