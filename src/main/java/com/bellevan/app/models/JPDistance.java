package com.bellevan.app.models;

import java.io.Serializable;

/**
 * An order's distance on the journey plan; the journey plan keeps a list of them but reads none of
 * their members.
 */
public class JPDistance implements Serializable {
}
