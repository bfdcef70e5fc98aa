package com.bellevan.app.models;

import java.io.Serializable;

/** A product's special price on the courier order form; the form keeps a list of them, empty. */
public class SpecialPrices implements Serializable {
}
