package com.brinedor.helpr.daysmatter;

import java.io.Serializable;
import java.util.Date;

/**
 * Stored by Java serialization inside the manager's map. The fixed serialVersionUID keeps archived
 * maps readable while the class stays compatible.
 */
public class DaysMatter
implements Serializable {
    private static final long serialVersionUID = 4287361762909416211L;
    public String id;
    public String title;
    public Date targetDate;
    public Date createTime;
    public String backgroundImage;

    public String getId() {
        return this.id;
    }

    public void setId(String string) {
        this.id = string;
    }

    public Date getTargetDate() {
        return this.targetDate;
    }

    public void setTargetDate(Date date) {
        this.targetDate = date;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date date) {
        this.createTime = date;
    }

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    public void setBackgroundImage(String string) {
        this.backgroundImage = string;
    }
}
