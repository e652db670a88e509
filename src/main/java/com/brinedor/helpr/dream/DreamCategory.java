/*
 * Plain holder for one dream category: numeric id, name and description.
 */
package com.brinedor.helpr.dream;

public class DreamCategory
{
    public int categoryId;
    
    public String name;
    
    public String description;
}
