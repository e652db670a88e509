/*
 * Holds fortunes in one static list that is shared across the process, keyed by constellation
 * name. getFortune looks an entry up by name and, on a miss, builds an unsaved entry from the
 * ConstelltionData tables. saveFortune replaces an entry that has the same name.
 */
package com.brinedor.helpr.constelltion;

import java.util.ArrayList;

public class FortuneStore {
    public static ArrayList<FortuneData> fortunes = new ArrayList<FortuneData>();

    public static FortuneData getFortune(int index)
    {
        for(int i = 0; i < fortunes.size(); ++i){
                // index is read from ConstelltionData.names before the check below, so that check
                // does not guard this line.
                if(fortunes.get(i).name.equals(ConstelltionData.names[index])){
                    return fortunes.get(i);
                }
            }

        FortuneData data = new FortuneData();
        // For index 12 or more, the returned object keeps its default field values.
        if(index < 12)
        {
            data.name = ConstelltionData.names[index];
            data.dateRange = ConstelltionData.dateRanges[index];
            data.imageId = ConstelltionData.imageIds[index];
        }

        return data;
    }

    public static void saveFortune(FortuneData data)
    {
        for(int i = 0; i < fortunes.size(); ++i)
        {
            if(data.name.equals(fortunes.get(i).name))
            {
                // Removing and then re-adding moves the replaced entry to the end of the list.
                fortunes.remove(i);
                fortunes.add(data);
                return;
            }
        }

        fortunes.add(data);
    }
}
