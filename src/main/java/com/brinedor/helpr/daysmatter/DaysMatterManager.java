/*
 * Keeps the app's counted dates in memory as a map keyed by id and writes the whole map to an
 * archive file after every change. The shared instance loads the map from the archive when it is
 * created, or seeds six sample entries when nothing is read, and then fills a fixed list of eleven
 * background image names. Callers add, edit or remove entries by id and get them back as a list
 * ordered by MatterComparator. release drops the instance, so the next getInstance builds a new
 * one from the archive.
 */
package com.brinedor.helpr.daysmatter;

import android.util.Log;

import com.brinedor.helpr.Utils.DateUtils;
import com.brinedor.helpr.Utils.archive.ObjectArchive;
import com.brinedor.helpr.Utils.archive.ObjectSerializer;
import com.helpr.application.HelprApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DaysMatterManager {
    private static final String TAG = "DaysMatterManager";
    private static DaysMatterManager instance = null;
    /**
     * Static and reassigned on each constructor run; release leaves it in place.
     */
    private static ObjectArchive archive;
    private ArrayList<String> backgrounds;
    private HashMap<String, DaysMatter> matters;

    private DaysMatterManager() {
        this.backgrounds = null;
        this.matters = null;
        this.backgrounds = new ArrayList<>();
        this.matters = new HashMap<>();
        // The archive must exist before loadData runs; otherwise the read finds no archive, the
        // defaults are seeded and saveData skips writing them.
        archive = new ObjectArchive(HelprApplication.getAppContext(), "datesMatter");
        this.loadData();
        this.initBackgrounds();
    }

    /**
     * Double-checked creation: the first caller builds the instance under the class lock, and
     * later callers get it without locking.
     */
    public static DaysMatterManager getInstance() {
        if (instance == null) {
            synchronized (DaysMatterManager.class) {
                if (instance == null) {
                    instance = new DaysMatterManager();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * Clears the very list that getBackgrounds handed out, so any caller still holding that list
     * sees it emptied.
     */
    public static void release() {
        if (instance != null) {
            if (instance.backgrounds != null) {
                instance.backgrounds.clear();
                instance.backgrounds = null;
            }
            if (instance.matters != null) {
                instance.matters.clear();
                instance.matters = null;
            }
            instance = null;
        }
    }

    /**
     * Builds a new list on each call, so sorting or changing it leaves the map untouched; the
     * DaysMatter objects themselves are shared with the map.
     */
    public ArrayList<DaysMatter> getSortedMatters() {
        ArrayList<DaysMatter> sortedMatters = new ArrayList<DaysMatter>();
        for (Map.Entry<String, DaysMatter> entry : this.matters.entrySet()) {
            sortedMatters.add(entry.getValue());
        }
        Collections.sort(sortedMatters, new MatterComparator(this));
        return sortedMatters;
    }

    public ArrayList<String> getBackgrounds() {
        return this.backgrounds;
    }

    private void initBackgrounds() {
        this.backgrounds.add("gr_bg1.jpg");
        this.backgrounds.add("gr_bg2.jpg");
        this.backgrounds.add("gr_bg3.jpg");
        this.backgrounds.add("gr_bg4.jpg");
        this.backgrounds.add("gr_bg5.jpg");
        this.backgrounds.add("gr_bg6.jpg");
        this.backgrounds.add("gr_bg7.jpg");
        this.backgrounds.add("gr_bg8.jpg");
        this.backgrounds.add("gr_bg9.jpg");
        this.backgrounds.add("gr_bg10.jpg");
        this.backgrounds.add("gr_bg11.jpg");
    }

    /**
     * Returns null only when the list is empty or has been released.
     */
    public String randomBackground() {
        if (this.backgrounds != null && this.backgrounds.size() > 0) {
            // Scales a random value in [0,1) to an index; with eleven names, 0.5 gives 5, which is
            // gr_bg6.jpg.
            int n = (int)(Math.random() * this.backgrounds.size()) % this.backgrounds.size();
            if (n < this.backgrounds.size()) {
                return this.backgrounds.get(n);
            }
        }
        return null;
    }

    /**
     * Removing an id that is not present still rewrites the archive.
     */
    public void removeMatter(String matterId) {
        this.matters.remove(matterId);
        this.saveData();
    }

    /**
     * The new entry's id is the current time in milliseconds as decimal text, moved on past ids
     * already taken (the seed adds six within one millisecond).
     */
    public void addMatter(Date date, String title, String backgroundImage) {
        this.saveMatter(null, date, title, backgroundImage);
    }

    /**
     * A non-empty id edits the stored entry in place, and a null or empty id creates a new entry.
     * In both cases the target date, title and background are overwritten and createTime is reset
     * to now, so it records the last save and not the first creation.
     */
    public void saveMatter(String matterId, Date date, String title, String backgroundImage) {
        DaysMatter daysMatter;
        if (matterId != null && matterId.length() > 0) {
            daysMatter = this.matters.get(matterId);
        } else {
            daysMatter = new DaysMatter();
            long id = System.currentTimeMillis();
            // If id 1700 is already taken, 1701 is tried next, and so on, until an unused id is
            // found.
            while (this.matters.containsKey(String.format("%d", id))) {
                id++;
            }
            daysMatter.setId(String.format("%d", id));
            this.matters.put(daysMatter.getId(), daysMatter);
        }
        daysMatter.setTargetDate(date);
        daysMatter.setTitle(title);
        daysMatter.setBackgroundImage(backgroundImage);
        daysMatter.setCreateTime(new Date());
        this.saveData();
    }

    /**
     * Each addMatter call saves, so seeding writes the archive six times.
     */
    private void initDefaultMatters() {
        this.addMatter(DateUtils.parseDate("2014-11-11 00:00:00", "yyyy-MM-dd HH:mm:ss"), "\u604b\u7231\u7eaa\u5ff5\u65e5", "gr_bg4.jpg");
        this.addMatter(DateUtils.parseDate("1989-09-18 00:00:00", "yyyy-MM-dd HH:mm:ss"), "\u6d3b\u7740", "gr_bg10.jpg");
        this.addMatter(DateUtils.parseDate("2008-07-01 00:00:00", "yyyy-MM-dd HH:mm:ss"), "\u9ad8\u4e2d\u6bd5\u4e1a", "gr_bg1.jpg");
        this.addMatter(DateUtils.parseDate("2012-07-01 00:00:00", "yyyy-MM-dd HH:mm:ss"), "\u5927\u5b66\u6bd5\u4e1a", "gr_bg8.jpg");
        this.addMatter(DateUtils.parseDate("2014-02-20 00:00:00", "yyyy-MM-dd HH:mm:ss"), "\u5931\u604b", "gr_bg5.jpg");
        this.addMatter(DateUtils.parseDate("2015-05-01 00:00:00", "yyyy-MM-dd HH:mm:ss"), "\u7ed3\u5a5a", "gr_bg2.jpg");
    }

    private void loadData() {
        Object stored;
        boolean loaded = false;
        // Anything non-null stored under datesMatterDict replaces the empty map; the cast to the
        // raw HashMap does not check the key and value types.
        if (archive != null && (stored = archive.read("datesMatterDict", new ObjectSerializer())) != null) {
            loaded = true;
            try {
                this.matters = (HashMap) stored;
                loaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Defaults are seeded only when there is no archive or its read returns null.
        if (!loaded) {
            this.initDefaultMatters();
        }
        Log.v("DaysMatterManager", "DaysMatterManager load data from archive file :" + loaded);
    }

    /**
     * Writes the whole map, also when it is empty.
     */
    private void saveData() {
        if (this.matters != null && archive != null) {
            archive.write("datesMatterDict", this.matters, new ObjectSerializer());
        }
    }
}
