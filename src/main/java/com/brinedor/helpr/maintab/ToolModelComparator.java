/*
 * Orders ToolModel items by a per-tool integer stored in preferences, highest first. The key joins
 * SortConfig.prefix and the tool's resolved label string with an underscore.
 */
package com.brinedor.helpr.maintab;

import android.content.Context;

import com.brinedor.helpr.Utils.PreferenceHelper;
import com.brinedor.helpr.Utils.SortConfig;
import com.helpr.application.HelprApplication;

import java.util.Comparator;

class ToolModelComparator implements Comparator<Object> {
    final ToolModelRegistry registry;

    ToolModelComparator(ToolModelRegistry toolModelRegistry) {
        this.registry = toolModelRegistry;
    }

    /**
     * Sets the registry to null. compare never reads the registry, so both constructors sort the
     * same way.
     */
    ToolModelComparator(ToolRepository toolRepository) {
        this.registry = null;
    }

    @Override // java.util.Comparator
    public int compare(Object lhs, Object rhs) {
        int res = 0;
        // If either side is not a ToolModel, the pair compares as equal (0).
        if ((lhs instanceof ToolModel) && (rhs instanceof ToolModel)) {
            res = -1;
            ToolModel l = (ToolModel) lhs;
            ToolModel r = (ToolModel) rhs;
            Context context = HelprApplication.getContext();
            String prefix = SortConfig.prefix;
            // Because the key uses the resolved label text rather than the resource id, it depends
            // on the current resource configuration.
            String leftKey = context.getResources().getString(l.toolId);
            String rightKey = context.getResources().getString(r.toolId);
            String leftKey2 = String.format("%s_%s", prefix, leftKey);
            String rightKey2 = String.format("%s_%s", prefix, rightKey);
            // A key that was never stored reads as 0, so unranked tools tie with each other.
            int leftPriority = PreferenceHelper.getInt(leftKey2, 0);
            int rightPriority = PreferenceHelper.getInt(rightKey2, 0);
            // Higher stored value sorts first
            if (leftPriority <= rightPriority) {
                if (leftPriority < rightPriority) {
                    res = 1;
                } else {
                    res = 0;
                }
            }
        }
        return res;
    }
}
