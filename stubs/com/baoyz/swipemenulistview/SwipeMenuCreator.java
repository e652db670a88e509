package com.baoyz.swipemenulistview;

/**
 * Stand-in for swipemenulistview's SwipeMenuCreator (the library is not served): fills the menu
 * that a swiped row shows.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
