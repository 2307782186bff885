package com.telmevex.car.view2d.widget;

/** An in-race widget of a track; the map data defines none. */
public class Widget {
}
