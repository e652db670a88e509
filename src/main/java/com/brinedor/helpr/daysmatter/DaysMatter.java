/*
 * Serializable record for one counted date: an id, a title, the target date, the time of the last
 * save and a background image name. DaysMatterManager keeps these records in an id-keyed map that
 * it archives.
 */
package com.brinedor.helpr.daysmatter;

import java.io.Serializable;
import java.util.Date;

public class DaysMatter
implements Serializable {
    /**
     * Kept fixed so that maps archived earlier still deserialize; under Java serialization,
     * changing it makes those stored objects unreadable.
     */
    private static final long serialVersionUID = 4287361762909416211L;
    public String id;
    public String title;
    public Date targetDate;
    public Date createTime;
    public String backgroundImage;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getTargetDate() {
        return this.targetDate;
    }

    public void setTargetDate(Date targetDate) {
        this.targetDate = targetDate;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}
